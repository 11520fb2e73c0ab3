/*
 * Gives BaseFragment.newInstance the caller's mBaseParams and a new ProjectLocationFragment; the
 * caller must supply the location item.
 */
package com.velvenor.manageproject.ui;

import android.support.v4.app.Fragment;

import com.velvenor.manageproject.base.BaseFragment;
import com.velvenor.manageproject.base.SingleFragmentActivity;

/**
 * Hosts the map of one location; the item is an RProjectChild.
 */
public class ProjectLocationActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return BaseFragment.newInstance(mBaseParams, new ProjectLocationFragment());
    }
}
