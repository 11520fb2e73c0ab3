/*
 * Butter Knife entry point for the law recorder fragment. bind delegates to createViewBinding,
 * which builds the binding object that fills and later clears the fragment's view fields.
 */
package com.velvenor.manageproject.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LawRecorderDetailFragment_ViewBinder implements ViewBinder<LawRecorderDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, LawRecorderDetailFragment target, Object source) {
    return createViewBinding(finder, target, source);
  }

  public Unbinder createViewBinding(Finder finder, LawRecorderDetailFragment target, Object source) {
    return new LawRecorderDetailFragment_ViewBinding<>(target, finder, source);
  }
}
