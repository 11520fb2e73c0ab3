/*
 * Gives ButterKnife a PicturePagerFragment_ViewBinding for the target. That object binds the views
 * when it is constructed and is returned as the Unbinder.
 */
package com.velvenor.manageproject.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PicturePagerFragment_ViewBinder implements ViewBinder<PicturePagerFragment> {
  @Override
  public Unbinder bind(Finder finder, PicturePagerFragment target, Object source) {
    return new PicturePagerFragment_ViewBinding<>(target, finder, source);
  }
}
