/*
 * Supplies ButterKnife with a binder for MaterialSupplyListAdapter.ViewHolder: bind creates the
 * binding that looks up and assigns the holder's five views.
 */
package com.velvenor.manageproject.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MaterialSupplyListAdapter$ViewHolder_ViewBinder implements ViewBinder<MaterialSupplyListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MaterialSupplyListAdapter.ViewHolder target, Object source) {
    return new MaterialSupplyListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
