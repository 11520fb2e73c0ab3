/*
 * Creates the binding object for the fragment; that object looks up the fragment's views in source
 * and is returned as the Unbinder.
 */
package com.velvenor.manageproject.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProjectListFragment_ViewBinder implements ViewBinder<ProjectListFragment> {
  @Override
  public Unbinder bind(Finder finder, ProjectListFragment target, Object source) {
    return new ProjectListFragment_ViewBinding<>(target, finder, source);
  }
}
