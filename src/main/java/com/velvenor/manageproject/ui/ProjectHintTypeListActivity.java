/*
 * Supplies a new ProjectHintTypeListFragment, wrapped by BaseFragment.newInstance with the
 * caller's mBaseParams, as this activity's single fragment.
 */
package com.velvenor.manageproject.ui;

import android.support.v4.app.Fragment;

import com.velvenor.manageproject.base.BaseFragment;
import com.velvenor.manageproject.base.SingleFragmentActivity;

/**
 * Hosts the project warning categories ("项目提醒信息汇总"), opened from its menu item.
 */
public class ProjectHintTypeListActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return BaseFragment.newInstance(mBaseParams, new ProjectHintTypeListFragment());
    }
}
