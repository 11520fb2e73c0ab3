/*
 * Butter Knife binder for PhoneLoginFragment that hands each bind call to a new
 * PhoneLoginFragment_ViewBinding.
 */
package com.velvenor.manageproject.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PhoneLoginFragment_ViewBinder implements ViewBinder<PhoneLoginFragment> {
  @Override
  public Unbinder bind(Finder finder, PhoneLoginFragment target, Object source) {
    return new PhoneLoginFragment_ViewBinding<>(target, finder, source);
  }
}
