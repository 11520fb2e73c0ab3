/*
 * A single-fragment host that passes its mBaseParams unchanged to a new StageWorkDeatailFragment
 * through BaseFragment.newInstance.
 */
package com.velvenor.manageproject.ui;

import android.support.v4.app.Fragment;

import com.velvenor.manageproject.base.BaseFragment;
import com.velvenor.manageproject.base.SingleFragmentActivity;

/**
 * Hosts one work-quantity record; the fragment's name is spelled StageWorkDeatailFragment.
 */
public class StageWorkDetailActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return BaseFragment.newInstance(mBaseParams, new StageWorkDeatailFragment());
    }
}
