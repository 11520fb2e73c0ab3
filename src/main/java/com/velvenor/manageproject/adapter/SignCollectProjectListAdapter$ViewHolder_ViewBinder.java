/*
 * ButterKnife binder for SignCollectProjectListAdapter.ViewHolder: bind casts the target and
 * passes it to createBinding, which creates the binding that fills its view fields.
 */
package com.velvenor.manageproject.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SignCollectProjectListAdapter$ViewHolder_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return createBinding(finder, (SignCollectProjectListAdapter.ViewHolder) target, source);
  }

  public Unbinder createBinding(Finder finder, SignCollectProjectListAdapter.ViewHolder target,
      Object source) {
    return new SignCollectProjectListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
