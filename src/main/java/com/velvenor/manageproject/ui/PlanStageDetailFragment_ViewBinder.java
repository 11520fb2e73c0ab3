/*
 * Gives ButterKnife a PlanStageDetailFragment_ViewBinding for the target. That object binds the
 * stage rows when it is constructed and is returned as the Unbinder.
 */
package com.velvenor.manageproject.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PlanStageDetailFragment_ViewBinder implements ViewBinder<PlanStageDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, PlanStageDetailFragment target, Object source) {
    return new PlanStageDetailFragment_ViewBinding<>(target, finder, source);
  }
}
