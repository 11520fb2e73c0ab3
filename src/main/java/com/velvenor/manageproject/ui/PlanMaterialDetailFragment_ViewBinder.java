/*
 * Gives ButterKnife a PlanMaterialDetailFragment_ViewBinding for the target. That object binds the
 * fragment's rows when it is constructed and is returned as the Unbinder.
 */
package com.velvenor.manageproject.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PlanMaterialDetailFragment_ViewBinder implements ViewBinder<PlanMaterialDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, PlanMaterialDetailFragment target, Object source) {
    return new PlanMaterialDetailFragment_ViewBinding<>(target, finder, source);
  }
}
