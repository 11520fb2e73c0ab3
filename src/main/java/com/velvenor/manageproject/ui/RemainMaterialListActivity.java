/*
 * Passes the caller's mBaseParams, including the type that sets read-only mode, into a new
 * RemainMaterialListFragment through BaseFragment.newInstance.
 */
package com.velvenor.manageproject.ui;

import android.support.v4.app.Fragment;

import com.velvenor.manageproject.base.BaseFragment;
import com.velvenor.manageproject.base.SingleFragmentActivity;

/**
 * Hosts the surplus material list. Type 1 in the params makes it read-only.
 */
public class RemainMaterialListActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return BaseFragment.newInstance(mBaseParams, new RemainMaterialListFragment());
    }
}
