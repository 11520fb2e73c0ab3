/*
 * Hands the fragment and the view source to a new StageRecordListFragment_ViewBinding, which
 * performs the lookups and is returned as the Unbinder.
 */
package com.velvenor.manageproject.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StageRecordListFragment_ViewBinder
        implements ViewBinder<StageRecordListFragment> {
    public Unbinder bind(Finder finder, final StageRecordListFragment target, Object source) {
        return new StageRecordListFragment_ViewBinding<>(target, finder, source);
    }
}
