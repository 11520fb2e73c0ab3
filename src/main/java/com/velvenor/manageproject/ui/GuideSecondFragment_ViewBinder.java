/*
 * Implements ButterKnife's ViewBinder for GuideSecondFragment by returning a new
 * GuideSecondFragment_ViewBinding, whose unbind later clears the bound views.
 */
package com.velvenor.manageproject.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GuideSecondFragment_ViewBinder implements ViewBinder<GuideSecondFragment> {
  @Override
  public Unbinder bind(Finder finder, GuideSecondFragment target, Object source) {
    return new GuideSecondFragment_ViewBinding<>(target, finder, source);
  }
}
