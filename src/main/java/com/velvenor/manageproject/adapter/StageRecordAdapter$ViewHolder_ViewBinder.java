/*
 * Fits StageRecordAdapter.ViewHolder into ButterKnife's ViewBinder contract: bind creates the
 * matching ViewHolder_ViewBinding and returns it as the Unbinder.
 */
package com.velvenor.manageproject.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StageRecordAdapter$ViewHolder_ViewBinder
  implements ViewBinder<StageRecordAdapter.ViewHolder>
{
  @Override
  public Unbinder bind(Finder finder, StageRecordAdapter.ViewHolder target, Object source)
  {
    return new StageRecordAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
