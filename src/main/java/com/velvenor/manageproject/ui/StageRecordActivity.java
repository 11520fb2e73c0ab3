/*
 * A single-fragment host that passes its mBaseParams, as the opener filled them, to a new
 * StageRecordRegistListFragment through BaseFragment.newInstance.
 */
package com.velvenor.manageproject.ui;

import android.support.v4.app.Fragment;

import com.velvenor.manageproject.base.BaseFragment;
import com.velvenor.manageproject.base.SingleFragmentActivity;

/**
 * Hosts the progress records of one stage. The params carry the ProjectStage as item and from.
 */
public class StageRecordActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return BaseFragment.newInstance(mBaseParams, new StageRecordRegistListFragment());
    }
}
