/*
 * Connects view binding to the project file row holder: bind creates the binding object, which
 * fills the holder's views immediately and can later clear them.
 */
package com.velvenor.manageproject.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProjectFileAdapter$ViewHolder_ViewBinder
  implements ViewBinder<ProjectFileAdapter.ViewHolder>
{
  @Override
  public Unbinder bind(Finder finder, ProjectFileAdapter.ViewHolder target, Object source)
  {
    return new ProjectFileAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
