/*
 * Connects ButterKnife's binding step to BusinessRecordAdapter.ViewHolder. bind() passes the
 * holder and its view source to a new ViewBinding, which fills the fields at once and is returned
 * as the Unbinder that clears them later.
 */
package com.velvenor.manageproject.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BusinessRecordAdapter$ViewHolder_ViewBinder
  implements ViewBinder<BusinessRecordAdapter.ViewHolder>
{
  @Override
  public Unbinder bind(Finder finder, BusinessRecordAdapter.ViewHolder target, Object source)
  {
    return new BusinessRecordAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
