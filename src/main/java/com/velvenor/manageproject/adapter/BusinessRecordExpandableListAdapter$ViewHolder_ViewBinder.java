/*
 * Connects ButterKnife's binding step to BusinessRecordExpandableListAdapter.ViewHolder. bind()
 * creates the matching ViewBinding for the holder and view source, which fills the fields right
 * away, and returns it as the Unbinder that can null them again.
 */
package com.velvenor.manageproject.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BusinessRecordExpandableListAdapter$ViewHolder_ViewBinder
  implements ViewBinder<BusinessRecordExpandableListAdapter.ViewHolder>
{
  @Override
  public Unbinder bind(Finder finder, BusinessRecordExpandableListAdapter.ViewHolder target, Object source)
  {
    return new BusinessRecordExpandableListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
