/*
 * Connects view binding to the hint-type row holder: bind creates the binding object, which fills
 * the single text view immediately and can later clear it.
 */
package com.velvenor.manageproject.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProjectHintTypeListAdapter$ViewHolder_ViewBinder
  implements ViewBinder<ProjectHintTypeListAdapter.ViewHolder>
{
  @Override
  public Unbinder bind(Finder finder, ProjectHintTypeListAdapter.ViewHolder target, Object source)
  {
    return new ProjectHintTypeListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
