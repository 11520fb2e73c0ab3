/*
 * Supplies PublishAnnounceDetailFragment's view binding by constructing a
 * PublishAnnounceDetailFragment_ViewBinding for the given target and view source.
 */
package com.velvenor.manageproject.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PublishAnnounceDetailFragment_ViewBinder
    implements ViewBinder<PublishAnnounceDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, PublishAnnounceDetailFragment target, Object source) {
    return new PublishAnnounceDetailFragment_ViewBinding<>(target, finder, source);
  }
}
