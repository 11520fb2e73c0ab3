/*
 * Connects ButterKnife to ProjectTypeAdapter.ViewHolder: bind builds the binding object that looks
 * up the holder's views and returns it as the Unbinder that later clears them.
 */
package com.velvenor.manageproject.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProjectTypeAdapter$ViewHolder_ViewBinder
  implements ViewBinder<ProjectTypeAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ProjectTypeAdapter.ViewHolder target, Object source) {
    return new ProjectTypeAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
