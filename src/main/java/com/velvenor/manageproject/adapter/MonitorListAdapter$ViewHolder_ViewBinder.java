/*
 * Supplies ButterKnife with a binder for MonitorListAdapter.ViewHolder: bind returns a binding
 * that fills the holder's two text fields.
 */
package com.velvenor.manageproject.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MonitorListAdapter$ViewHolder_ViewBinder implements ViewBinder<MonitorListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MonitorListAdapter.ViewHolder target, Object source) {
    return new MonitorListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
