/*
 * Adapts the fragment to the ViewBinder interface: bind delegates to createBinding, which builds a
 * RemainMaterialDetailFragment_ViewBinding that fills the fragment's view fields from the given
 * source.
 */
package com.velvenor.manageproject.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RemainMaterialDetailFragment_ViewBinder implements ViewBinder<RemainMaterialDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, RemainMaterialDetailFragment target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, RemainMaterialDetailFragment target,
      Object source) {
    return new RemainMaterialDetailFragment_ViewBinding<>(target, finder, source);
  }
}
