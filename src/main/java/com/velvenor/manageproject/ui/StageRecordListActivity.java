/*
 * Hosts one StageRecordListFragment and hands it the activity's own mBaseParams through
 * newInstance.
 */
package com.velvenor.manageproject.ui;

import android.support.v4.app.Fragment;

import com.velvenor.manageproject.base.SingleFragmentActivity;

public class StageRecordListActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return StageRecordListFragment.newInstance(mBaseParams, new StageRecordListFragment());
    }
}
