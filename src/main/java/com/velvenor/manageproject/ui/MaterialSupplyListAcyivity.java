/*
 * Hosts the arrival list by giving BaseFragment.newInstance the caller's mBaseParams and a new
 * MaterialSupplyListFragment. The plan item and from value must already be set by whoever starts
 * it.
 */
package com.velvenor.manageproject.ui;

import android.support.v4.app.Fragment;

import com.velvenor.manageproject.base.BaseFragment;
import com.velvenor.manageproject.base.SingleFragmentActivity;

/**
 * Hosts the arrivals registered against one material plan (item = RMaterialAheadList, from).
 */
public class MaterialSupplyListAcyivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return BaseFragment.newInstance(mBaseParams, new MaterialSupplyListFragment());
    }
}
