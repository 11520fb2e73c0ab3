/*
 * Wraps a new MaterialSupplyDeatailFragment with the caller's mBaseParams via
 * BaseFragment.newInstance. Which of detail, new or edit applies is decided from those params,
 * since this class passes them straight on.
 */
package com.velvenor.manageproject.ui;

import android.support.v4.app.Fragment;

import com.velvenor.manageproject.base.BaseFragment;
import com.velvenor.manageproject.base.SingleFragmentActivity;

/**
 * Hosts the detail, new and edit screen of one material arrival.
 */
public class MaterialSupplyDeatailActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return BaseFragment.newInstance(mBaseParams, new MaterialSupplyDeatailFragment());
    }
}
