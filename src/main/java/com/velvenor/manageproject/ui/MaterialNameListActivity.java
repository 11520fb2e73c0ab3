/*
 * Passes the caller's mBaseParams straight into a new MaterialNameListFragment through
 * BaseFragment.newInstance. This class neither builds nor checks those params, so the caller must
 * supply the right kind.
 */
package com.velvenor.manageproject.ui;

import android.support.v4.app.Fragment;

import com.velvenor.manageproject.base.BaseFragment;
import com.velvenor.manageproject.base.SingleFragmentActivity;

/**
 * Hosts the material name list; the fragment reads MaterialNameListParams.
 */
public class MaterialNameListActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return BaseFragment.newInstance(mBaseParams, new MaterialNameListFragment());
    }
}
