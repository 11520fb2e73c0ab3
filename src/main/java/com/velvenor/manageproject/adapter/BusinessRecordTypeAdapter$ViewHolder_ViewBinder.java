/*
 * Connects ButterKnife's binding step to BusinessRecordTypeAdapter.ViewHolder. bind() passes the
 * holder and its view source to a new ViewBinding, which fills the fields at once, and returns
 * that as the Unbinder.
 */
package com.velvenor.manageproject.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BusinessRecordTypeAdapter$ViewHolder_ViewBinder
  implements ViewBinder<BusinessRecordTypeAdapter.ViewHolder>
{
  @Override
  public Unbinder bind(Finder finder, BusinessRecordTypeAdapter.ViewHolder target, Object source)
  {
    return new BusinessRecordTypeAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
