/*
 * newParams puts a file path into the remark of fresh params, for a caller to start this activity
 * with, and createFragment forwards the received params unchanged to LocalVideoDetailFragment.
 */
package com.velvenor.manageproject.ui;

import android.support.v4.app.Fragment;

import com.velvenor.manageproject.base.BaseFragment;
import com.velvenor.manageproject.base.BaseParams;
import com.velvenor.manageproject.base.SingleFragmentActivity;

/**
 * Plays one recorded video file; LocalVideoDetailFragment reads the file path from the remark.
 */
public class LocalVideoDetailActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return BaseFragment.newInstance(mBaseParams, new LocalVideoDetailFragment());
    }

    public static BaseParams newParams(String path) {
        BaseParams params = new BaseParams();
        params.setRemark(path);
        return params;
    }
}
