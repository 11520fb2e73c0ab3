/*
 * Shows the material picker by handing a new MaterialListFragment and the caller's mBaseParams to
 * BaseFragment.newInstance. Nothing else is set up here, so picker behaviour lives in the
 * fragment.
 */
package com.velvenor.manageproject.ui;

import android.support.v4.app.Fragment;

import com.velvenor.manageproject.base.BaseFragment;
import com.velvenor.manageproject.base.SingleFragmentActivity;

/**
 * Hosts the material picker. The fragment returns the pick under MaterialListFragment.EXTRA_ITEM_KEY.
 */
public class MaterialListActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return BaseFragment.newInstance(mBaseParams, new MaterialListFragment());
    }
}
