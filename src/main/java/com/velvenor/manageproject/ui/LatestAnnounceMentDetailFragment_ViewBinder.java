/*
 * Butter Knife entry point for the announcement detail fragment. bind hands the finder, fragment
 * and source to createViewBinding, which builds the binding object that fills and later clears the
 * fragment's view fields.
 */
package com.velvenor.manageproject.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LatestAnnounceMentDetailFragment_ViewBinder implements ViewBinder<LatestAnnounceMentDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, LatestAnnounceMentDetailFragment target, Object source) {
    return createViewBinding(finder, target, source);
  }

  public Unbinder createViewBinding(Finder finder, LatestAnnounceMentDetailFragment target, Object source) {
    return new LatestAnnounceMentDetailFragment_ViewBinding<>(target, finder, source);
  }
}
