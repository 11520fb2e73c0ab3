/*
 * Connects ButterKnife to RecordListAdapter.ViewHolder: bind creates the binding that fills the
 * holder's views and returns it as the Unbinder that clears them.
 */
package com.velvenor.manageproject.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecordListAdapter$ViewHolder_ViewBinder
  implements ViewBinder<RecordListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, RecordListAdapter.ViewHolder target, Object source) {
    return new RecordListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
