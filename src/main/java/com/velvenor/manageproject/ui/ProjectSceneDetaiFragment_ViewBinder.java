/*
 * Creates the view binding for ProjectSceneDetaiFragment from the given finder and source, and
 * returns it as the Unbinder that later clears those view fields.
 */
package com.velvenor.manageproject.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class ProjectSceneDetaiFragment_ViewBinder implements ViewBinder<ProjectSceneDetaiFragment> {
  @Override
  public Unbinder bind(Finder finder, ProjectSceneDetaiFragment target, Object source) {
    return new ProjectSceneDetaiFragment_ViewBinding<>(target, finder, source);
  }
}
