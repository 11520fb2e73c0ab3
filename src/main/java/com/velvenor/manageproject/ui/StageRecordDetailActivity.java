/*
 * A single-fragment host that passes its mBaseParams unchanged to a new StageRecordDetailFragment
 * through BaseFragment.newInstance.
 */
package com.velvenor.manageproject.ui;

import android.support.v4.app.Fragment;

import com.velvenor.manageproject.base.BaseFragment;
import com.velvenor.manageproject.base.SingleFragmentActivity;

/**
 * Hosts one stage progress record; item, type and from come from the caller.
 */
public class StageRecordDetailActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return BaseFragment.newInstance(mBaseParams, new StageRecordDetailFragment());
    }
}
