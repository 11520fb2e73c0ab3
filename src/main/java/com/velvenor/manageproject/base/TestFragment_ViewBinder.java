/*
 * Lets ButterKnife bind TestFragment: bind wraps the target, finder and source in a new
 * TestFragment_ViewBinding.
 */
package com.velvenor.manageproject.base;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TestFragment_ViewBinder implements ViewBinder<TestFragment> {
  @Override
  public Unbinder bind(Finder finder, TestFragment target, Object source) {
    return new TestFragment_ViewBinding<>(target, finder, source);
  }
}
