/*
 * Gives BaseFragment.newInstance the caller's mBaseParams and a new MonitorListFragment, which
 * becomes the one fragment this activity shows.
 */
package com.velvenor.manageproject.ui;

import android.support.v4.app.Fragment;

import com.velvenor.manageproject.base.BaseFragment;
import com.velvenor.manageproject.base.SingleFragmentActivity;

/**
 * Hosts the project's video devices ("视频监控"), opened from its menu item.
 */
public class MonitorListActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return BaseFragment.newInstance(mBaseParams, new MonitorListFragment());
    }
}
