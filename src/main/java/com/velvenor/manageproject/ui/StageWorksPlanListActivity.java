/*
 * A single-fragment host that passes its mBaseParams, as the opener set them, to a new
 * StageWorksPlanListFragment through BaseFragment.newInstance.
 */
package com.velvenor.manageproject.ui;

import android.support.v4.app.Fragment;

import com.velvenor.manageproject.base.BaseFragment;
import com.velvenor.manageproject.base.SingleFragmentActivity;

/**
 * Hosts the work-plan picker. The picked rWorkDone is returned by the fragment under EXTRA_PARAMS.
 */
public class StageWorksPlanListActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return BaseFragment.newInstance(mBaseParams, new StageWorksPlanListFragment());
    }
}
