/*
 * Hosts a BusinessRecordTypeListFragment and hands it this activity's base params, which carry the
 * title, remark and mode.
 */
package com.velvenor.manageproject.ui;

import android.support.v4.app.Fragment;

import com.velvenor.manageproject.base.BaseFragment;
import com.velvenor.manageproject.base.SingleFragmentActivity;

public class BusinessRecordTypeListActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return BaseFragment.newInstance(this.mBaseParams, new BusinessRecordTypeListFragment());
    }
}
