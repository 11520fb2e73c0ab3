/*
 * Connects ButterKnife to RemainMaterialAdapter.ViewHolder: bind creates the binding that looks up
 * the holder's views and returns it as the Unbinder that clears them.
 */
package com.velvenor.manageproject.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RemainMaterialAdapter$ViewHolder_ViewBinder
  implements ViewBinder<RemainMaterialAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, RemainMaterialAdapter.ViewHolder target, Object source) {
    return new RemainMaterialAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
