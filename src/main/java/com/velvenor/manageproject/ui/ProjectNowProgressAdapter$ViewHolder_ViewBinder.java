/*
 * Butter Knife entry point for ProjectNowProgressAdapter.ViewHolder: bind passes the holder and
 * the view source to the ViewBinding class, which finds the views and later clears them.
 */
package com.velvenor.manageproject.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProjectNowProgressAdapter$ViewHolder_ViewBinder
  implements ViewBinder<ProjectNowProgressAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, final ProjectNowProgressAdapter.ViewHolder target, Object source) {
    return new ProjectNowProgressAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
