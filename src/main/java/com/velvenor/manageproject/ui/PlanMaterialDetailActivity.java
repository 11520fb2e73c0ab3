/*
 * Hands the caller's mBaseParams unchanged, together with a new PlanMaterialDetailFragment, to
 * BaseFragment.newInstance for this single-fragment host.
 */
package com.velvenor.manageproject.ui;

import android.support.v4.app.Fragment;

import com.velvenor.manageproject.base.BaseFragment;
import com.velvenor.manageproject.base.SingleFragmentActivity;

/**
 * Hosts the read-only detail of one material plan (PlanMaterialDetailParams).
 */
public class PlanMaterialDetailActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return BaseFragment.newInstance(mBaseParams, new PlanMaterialDetailFragment());
    }
}
