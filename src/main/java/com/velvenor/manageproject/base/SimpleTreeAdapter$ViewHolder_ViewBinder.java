/*
 * Meets ButterKnife's ViewBinder contract for SimpleTreeAdapter.ViewHolder by returning a new
 * ViewBinding, which does all the view lookups.
 */
package com.velvenor.manageproject.base;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SimpleTreeAdapter$ViewHolder_ViewBinder implements ViewBinder<SimpleTreeAdapter.ViewHolder> {
  @Override public Unbinder bind(Finder finder, SimpleTreeAdapter.ViewHolder target, Object source) {
    return new SimpleTreeAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
