/*
 * Creates the binding object for the fragment; that object looks up the map view in source and is
 * returned as the Unbinder.
 */
package com.velvenor.manageproject.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProjectLocationFragment_ViewBinder implements ViewBinder<ProjectLocationFragment> {
  @Override
  public Unbinder bind(Finder finder, ProjectLocationFragment target, Object source) {
    return new ProjectLocationFragment_ViewBinding<>(target, finder, source);
  }
}
