/*
 * Fits StageWorkActAdapter.ViewHolder into ButterKnife's ViewBinder contract: bind creates the
 * matching ViewHolder_ViewBinding and returns it as the Unbinder.
 */
package com.velvenor.manageproject.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StageWorkActAdapter$ViewHolder_ViewBinder
  implements ViewBinder<StageWorkActAdapter.ViewHolder>
{
  @Override
  public Unbinder bind(Finder finder, StageWorkActAdapter.ViewHolder target, Object source)
  {
    return new StageWorkActAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
