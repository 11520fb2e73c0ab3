/*
 * Builds the binding object that fills StageWorkDeatailFragment's view fields from a source; the
 * returned Unbinder clears them.
 */
package com.velvenor.manageproject.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StageWorkDeatailFragment_ViewBinder implements ViewBinder<StageWorkDeatailFragment> {
  @Override
  public Unbinder bind(Finder finder, StageWorkDeatailFragment target, Object source) {
    return new StageWorkDeatailFragment_ViewBinding<>(target, finder, source);
  }
}
