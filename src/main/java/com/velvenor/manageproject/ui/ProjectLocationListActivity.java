/*
 * Supplies a new ProjectLocationlListFragment, wrapped with the caller's mBaseParams by
 * BaseFragment.newInstance, as the fragment this activity shows.
 */
package com.velvenor.manageproject.ui;

import android.support.v4.app.Fragment;

import com.velvenor.manageproject.base.BaseFragment;
import com.velvenor.manageproject.base.SingleFragmentActivity;

/**
 * Hosts "导航至项目现场", the projects with their site people, opened from its menu item.
 */
public class ProjectLocationListActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return BaseFragment.newInstance(mBaseParams, new ProjectLocationlListFragment());
    }
}
