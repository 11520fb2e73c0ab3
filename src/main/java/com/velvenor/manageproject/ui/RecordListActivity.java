/*
 * Opens one recorder's recordings: buildParams stores the recorder account, and createFragment
 * passes those params with a new RecordListFragment to BaseFragment.newInstance.
 */
package com.velvenor.manageproject.ui;

import android.support.v4.app.Fragment;

import com.velvenor.manageproject.base.BaseFragment;
import com.velvenor.manageproject.base.BaseParams;
import com.velvenor.manageproject.base.SingleFragmentActivity;

/**
 * The recordings kept on one law-enforcement recorder.
 */
public class RecordListActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return BaseFragment.newInstance(mBaseParams, new RecordListFragment());
    }

    /**
     * The recorder's account (its device id) goes in the remark slot.
     */
    public static BaseParams buildParams(String nvrAccount) {
        BaseParams params = new BaseParams();
        // Only the remark is set; RecordListFragment reads it back as devIdno.
        params.setRemark(nvrAccount);
        return params;
    }
}
