/*
 * Binds BusinessRecordDetailFragment to its views by returning a
 * BusinessRecordDetailFragment_ViewBinding built from the target, finder and source.
 */
package com.velvenor.manageproject.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BusinessRecordDetailFragment_ViewBinder implements ViewBinder<BusinessRecordDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, BusinessRecordDetailFragment target, Object source) {
    return new BusinessRecordDetailFragment_ViewBinding<>(target, finder, source);
  }
}
