/*
 * Connects view binding to the incoming-material row holder: bind creates the binding object,
 * which fills the holder's views immediately and can later clear them.
 */
package com.velvenor.manageproject.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PlanMaterialInAdapter$ViewHolder_ViewBinder
  implements ViewBinder<PlanMaterialInAdapter.ViewHolder>
{
  @Override
  public Unbinder bind(Finder finder, PlanMaterialInAdapter.ViewHolder target, Object source)
  {
    return new PlanMaterialInAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
