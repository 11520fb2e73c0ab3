/*
 * bind hands off to createBinding, which builds the view binding that fills the fragment's view
 * fields from source and returns it as the Unbinder.
 */
package com.velvenor.manageproject.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProjectProgressRegistFragment_ViewBinder implements ViewBinder<ProjectProgressRegistFragment> {
  @Override
  public Unbinder bind(Finder finder, ProjectProgressRegistFragment target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, ProjectProgressRegistFragment target, Object source) {
    return new ProjectProgressRegistFragment_ViewBinding<>(target, finder, source);
  }
}
