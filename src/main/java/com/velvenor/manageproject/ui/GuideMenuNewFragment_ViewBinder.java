/*
 * Implements ButterKnife's ViewBinder for GuideMenuNewFragment by returning a new
 * GuideMenuNewFragment_ViewBinding, whose unbind later clears the bound views.
 */
package com.velvenor.manageproject.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GuideMenuNewFragment_ViewBinder implements ViewBinder<GuideMenuNewFragment> {
  @Override
  public Unbinder bind(Finder finder, GuideMenuNewFragment target, Object source) {
    return new GuideMenuNewFragment_ViewBinding<>(target, finder, source);
  }
}
