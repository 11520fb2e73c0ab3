/*
 * Lets ButterKnife bind SimpleWebViewFragment's annotated views by creating a
 * SimpleWebViewFragment_ViewBinding, whose Unbinder it returns.
 */
package com.velvenor.manageproject.base;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SimpleWebViewFragment_ViewBinder implements ViewBinder<SimpleWebViewFragment> {
  @Override
  public Unbinder bind(Finder finder, SimpleWebViewFragment target, Object source) {
    return new SimpleWebViewFragment_ViewBinding<>(target, finder, source);
  }
}
