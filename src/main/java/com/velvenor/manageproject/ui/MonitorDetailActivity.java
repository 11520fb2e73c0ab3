/*
 * Opens the live view of a camera: createParams puts a SubResourceNodeBean in the item slot, and
 * createFragment passes those params with a new MonitorDetailFragment to BaseFragment.newInstance.
 */
package com.velvenor.manageproject.ui;

import android.support.v4.app.Fragment;

import com.hikvision.sdk.net.bean.SubResourceNodeBean;
import com.velvenor.manageproject.base.BaseFragment;
import com.velvenor.manageproject.base.BaseParams;
import com.velvenor.manageproject.base.SingleFragmentActivity;

/**
 * Live view of one camera; MonitorDetailFragment reads the SubResourceNodeBean as the item.
 */
public class MonitorDetailActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return BaseFragment.newInstance(mBaseParams, new MonitorDetailFragment());
    }

    public static BaseParams createParams(SubResourceNodeBean node) {
        // Only the item is filled in here.
        BaseParams params = new BaseParams();
        params.setItem(node);
        return params;
    }
}
