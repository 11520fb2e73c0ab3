/*
 * Fits StageWorkPlanAdapter.ViewHolder into ButterKnife's ViewBinder contract: bind creates the
 * matching ViewHolder_ViewBinding and returns it as the Unbinder.
 */
package com.velvenor.manageproject.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StageWorkPlanAdapter$ViewHolder_ViewBinder
  implements ViewBinder<StageWorkPlanAdapter.ViewHolder>
{
  @Override
  public Unbinder bind(Finder finder, StageWorkPlanAdapter.ViewHolder target, Object source)
  {
    return new StageWorkPlanAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
