/*
 * Passes the params this activity was started with straight to a new
 * LatestAnnounceMentDetailFragment inside a single-fragment activity, adding nothing of its own.
 */
package com.velvenor.manageproject.ui;

import android.support.v4.app.Fragment;

import com.velvenor.manageproject.base.BaseFragment;
import com.velvenor.manageproject.base.SingleFragmentActivity;

/**
 * Hosts one published notice; the item is the AnnounceMentDetail picked in the list.
 */
public class LatestAnnounceMentDetailActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return BaseFragment.newInstance(mBaseParams, new LatestAnnounceMentDetailFragment());
    }
}
