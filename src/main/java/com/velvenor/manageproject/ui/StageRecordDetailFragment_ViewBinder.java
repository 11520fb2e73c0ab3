/*
 * Butter Knife binder that creates a StageRecordDetailFragment_ViewBinding for the fragment and
 * returns it as the Unbinder that later clears the bound fields.
 */
package com.velvenor.manageproject.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StageRecordDetailFragment_ViewBinder implements ViewBinder<StageRecordDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, StageRecordDetailFragment target, Object source) {
    return bindFragment(finder, target, source);
  }

  public Unbinder bindFragment(Finder finder, StageRecordDetailFragment target, Object source) {
    return new StageRecordDetailFragment_ViewBinding<StageRecordDetailFragment>(target, finder, source);
  }
}
