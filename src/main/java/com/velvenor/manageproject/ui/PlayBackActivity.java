/*
 * Reuses LocalVideoListFragment, the same fragment LocalVideoListActivity hosts, for the
 * recordings of one camera. createParams puts that camera's SubResourceNodeBean in the item slot,
 * where the fragment can read it.
 */
package com.velvenor.manageproject.ui;

import android.support.v4.app.Fragment;

import com.hikvision.sdk.net.bean.SubResourceNodeBean;
import com.velvenor.manageproject.base.BaseFragment;
import com.velvenor.manageproject.base.BaseParams;
import com.velvenor.manageproject.base.SingleFragmentActivity;

/**
 * 录像回放 of a camera: the recordings taken from the live view (saved in the SDK's video
 * folder), each played by LocalVideoDetailActivity.
 */
public class PlayBackActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return BaseFragment.newInstance(mBaseParams, new LocalVideoListFragment());
    }

    public static BaseParams createParams(SubResourceNodeBean node) {
        BaseParams params = new BaseParams();
        params.setItem(node);
        return params;
    }
}
