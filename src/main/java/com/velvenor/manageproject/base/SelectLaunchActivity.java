/*
 * createFragment hands the activity's mBaseParams and a new SelectLaunchListFragment to
 * BaseFragment.newInstance, and the result is the screen's fragment.
 */
package com.velvenor.manageproject.base;

import android.support.v4.app.Fragment;

/**
 * Hosts the developer's activity picker, SelectLaunchListFragment.
 */
public class SelectLaunchActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return BaseFragment.newInstance(mBaseParams, new SelectLaunchListFragment());
    }
}
