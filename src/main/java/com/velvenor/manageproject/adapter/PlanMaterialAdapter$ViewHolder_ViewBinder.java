/*
 * Connects view binding to the material row holder: bind creates the binding object, which fills
 * the holder's views immediately and can later clear them.
 */
package com.velvenor.manageproject.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PlanMaterialAdapter$ViewHolder_ViewBinder
  implements ViewBinder<PlanMaterialAdapter.ViewHolder>
{
  @Override
  public Unbinder bind(Finder finder, PlanMaterialAdapter.ViewHolder target, Object source)
  {
    return new PlanMaterialAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
