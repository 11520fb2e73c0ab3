/*
 * Creates the view binding for ProjectStageDetailFragment from the finder and source, and returns
 * it as the Unbinder that later clears those view fields.
 */
package com.velvenor.manageproject.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class ProjectStageDetailFragment_ViewBinder implements ViewBinder<ProjectStageDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, ProjectStageDetailFragment target, Object source) {
    return new ProjectStageDetailFragment_ViewBinding<>(target, finder, source);
  }
}
