/*
 * Gives ButterKnife a binder for MonitorDetailFragment: bind wraps the target, finder and source
 * in a new MonitorDetailFragment_ViewBinding, which does the lookups.
 */
package com.velvenor.manageproject.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MonitorDetailFragment_ViewBinder implements ViewBinder<MonitorDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, MonitorDetailFragment target, Object source) {
    return new MonitorDetailFragment_ViewBinding<>(target, finder, source);
  }
}
