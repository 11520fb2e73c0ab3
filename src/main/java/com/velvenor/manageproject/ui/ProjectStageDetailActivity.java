/*
 * Supplies a new ProjectStageDetailFragment, wrapped by BaseFragment.newInstance with the caller's
 * mBaseParams, as this activity's only fragment.
 */
package com.velvenor.manageproject.ui;

import android.support.v4.app.Fragment;

import com.velvenor.manageproject.base.BaseFragment;
import com.velvenor.manageproject.base.SingleFragmentActivity;

/**
 * Hosts the "工程进度" entry screen, opened from its menu item.
 */
public class ProjectStageDetailActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return BaseFragment.newInstance(mBaseParams, new ProjectStageDetailFragment());
    }
}
