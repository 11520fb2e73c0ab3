/*
 * A single-fragment host that passes its own mBaseParams unchanged to a new
 * SignCollectProjectListFragment through BaseFragment.newInstance.
 */
package com.velvenor.manageproject.ui;

import android.support.v4.app.Fragment;

import com.velvenor.manageproject.base.BaseFragment;
import com.velvenor.manageproject.base.SingleFragmentActivity;

/**
 * Hosts the sign-in statistics per project, opened from its menu item.
 */
public class SignCollectProjectListActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return BaseFragment.newInstance(mBaseParams, new SignCollectProjectListFragment());
    }
}
