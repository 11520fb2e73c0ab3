/*
 * Shows one picture: newParams stores the path in BaseParams, and createFragment hands those
 * params with a new PictureFragment to BaseFragment.newInstance.
 */
package com.velvenor.manageproject.ui;

import android.support.v4.app.Fragment;

import com.velvenor.manageproject.base.BaseFragment;
import com.velvenor.manageproject.base.BaseParams;
import com.velvenor.manageproject.base.SingleFragmentActivity;

/**
 * Shows one captured picture. PictureFragment takes a non-empty remark as the picture path.
 */
public class PictureDetailActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return BaseFragment.newInstance(mBaseParams, new PictureFragment());
    }

    public static BaseParams newParams(String path) {
        BaseParams params = new BaseParams();
        // The path travels in the remark slot, so setting another remark on these params would
        // replace it.
        params.setRemark(path);
        return params;
    }
}
