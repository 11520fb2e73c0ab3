/*
 * Butter Knife entry point for the picture grid fragment. bind delegates to createViewBinding,
 * which builds the binding object for the fragment's view fields.
 */
package com.velvenor.manageproject.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LocalPictureGridFragment_ViewBinder implements ViewBinder<LocalPictureGridFragment> {
  @Override
  public Unbinder bind(Finder finder, LocalPictureGridFragment target, Object source) {
    return createViewBinding(finder, target, source);
  }

  public Unbinder createViewBinding(Finder finder, LocalPictureGridFragment target, Object source) {
    return new LocalPictureGridFragment_ViewBinding<>(target, finder, source);
  }
}
