/*
 * Passes its start params unchanged to BusinessRecordDetailFragment, which reads them as
 * BusinessRecordDetailParams; the activity does no checking of its own.
 */
package com.velvenor.manageproject.ui;

import android.support.v4.app.Fragment;

import com.velvenor.manageproject.base.BaseFragment;
import com.velvenor.manageproject.base.SingleFragmentActivity;

/**
 * Hosts one business record (BusinessRecordDetailParams).
 */
public class BusinessRecordDetailActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return BaseFragment.newInstance(mBaseParams, new BusinessRecordDetailFragment());
    }
}
