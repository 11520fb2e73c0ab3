/*
 * Connects view binding to the project hint row holder: bind creates the binding object, which
 * fills the holder's views immediately and can later clear them.
 */
package com.velvenor.manageproject.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProjectHintListAdapter$ViewHolder_ViewBinder
  implements ViewBinder<ProjectHintListAdapter.ViewHolder>
{
  @Override
  public Unbinder bind(Finder finder, ProjectHintListAdapter.ViewHolder target, Object source)
  {
    return new ProjectHintListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
