/*
 * Supplies a new RemainMaterialDetailFragment, wrapped by BaseFragment.newInstance with the
 * caller's mBaseParams, as the fragment this activity shows.
 */
package com.velvenor.manageproject.ui;

import android.support.v4.app.Fragment;

import com.velvenor.manageproject.base.BaseFragment;
import com.velvenor.manageproject.base.SingleFragmentActivity;

/**
 * Hosts the surplus material register, detail and edit screen (RemainMaterialDetailParams).
 */
public class RemainMaterialDetailActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return BaseFragment.newInstance(mBaseParams, new RemainMaterialDetailFragment());
    }
}
