/*
 * Supplies a new PlanStageListFragment, wrapped with the caller's mBaseParams by
 * BaseFragment.newInstance, as the fragment this activity shows.
 */
package com.velvenor.manageproject.ui;

import android.support.v4.app.Fragment;

import com.velvenor.manageproject.base.BaseFragment;
import com.velvenor.manageproject.base.SingleFragmentActivity;

/**
 * Hosts the stage plan tree ("工程进度计划查看"), opened from its menu item.
 */
public class PlanStageListActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return BaseFragment.newInstance(mBaseParams, new PlanStageListFragment());
    }
}
