/*
 * Connects view binding to the stage row holder: bind creates the binding object, which fills the
 * holder's views immediately and can later clear them.
 */
package com.velvenor.manageproject.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PlanStageAdapter$ViewHolder_ViewBinder
  implements ViewBinder<PlanStageAdapter.ViewHolder>
{
  @Override
  public Unbinder bind(Finder finder, PlanStageAdapter.ViewHolder target, Object source)
  {
    return new PlanStageAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
