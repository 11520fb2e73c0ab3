/*
 * Butter Knife binder for the detail fragment: it creates the binding that fills the fragment's
 * view fields and returns it as the Unbinder.
 */
package com.velvenor.manageproject.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MaterialSupplyDeatailFragment_ViewBinder implements ViewBinder<MaterialSupplyDeatailFragment> {
  @Override
  public Unbinder bind(Finder finder, final MaterialSupplyDeatailFragment target, Object source) {
    return new MaterialSupplyDeatailFragment_ViewBinding<>(target, finder, source);
  }
}
