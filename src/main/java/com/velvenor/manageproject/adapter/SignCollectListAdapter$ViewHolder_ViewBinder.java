/*
 * ButterKnife binder for SignCollectListAdapter.ViewHolder: bind casts the target and hands off to
 * createBinding, which builds the binding that looks up and assigns the row views.
 */
package com.velvenor.manageproject.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SignCollectListAdapter$ViewHolder_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return createBinding(finder, (SignCollectListAdapter.ViewHolder) target, source);
  }

  public Unbinder createBinding(Finder finder, SignCollectListAdapter.ViewHolder target, Object source) {
    return new SignCollectListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
