/*
 * Supplies ButterKnife with a binder for MaterialTypeAdapter.ViewHolder: bind returns a binding
 * that fills the holder's two text fields.
 */
package com.velvenor.manageproject.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MaterialTypeAdapter$ViewHolder_ViewBinder implements ViewBinder<MaterialTypeAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MaterialTypeAdapter.ViewHolder target, Object source) {
    return new MaterialTypeAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
