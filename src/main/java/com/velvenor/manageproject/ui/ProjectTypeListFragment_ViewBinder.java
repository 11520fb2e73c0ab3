/*
 * Butter Knife entry point that, given a finder and a source, creates the binding that fills and
 * later clears this fragment's two header views.
 */
package com.velvenor.manageproject.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class ProjectTypeListFragment_ViewBinder implements ViewBinder<ProjectTypeListFragment> {
  @Override public Unbinder bind(Finder finder, ProjectTypeListFragment target, Object source) {
    return new ProjectTypeListFragment_ViewBinding<>(target, finder, source);
  }
}
