/*
 * Opens the share page in a web view. createFragment builds SimpleWebViewParams with a fixed title
 * and the server address of SHARE_PATH, then passes them through BaseFragment.newInstance to a
 * ShareFragment. ShareFragment keeps its parent's view setup and then sets the title from those
 * params.
 */
package com.velvenor.manageproject.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.velvenor.manageproject.base.BaseFragment;
import com.velvenor.manageproject.base.SimpleWebViewParams;
import com.velvenor.manageproject.base.SingleFragmentActivity;
import com.velvenor.manageproject.common.ApiConst;

/**
 * 分享给好友: the app's download page on the server, with the share item of
 * ProjectInfoWebViewFragment sending its address to another app.
 */
public class ShareToFriendsActivity extends SingleFragmentActivity {
    /**
     * The server path of the page; ApiConst.getUrl turns it into the full address.
     */
    public static final String SHARE_PATH = "/mobile/appShare.html";

    @Override
    protected Fragment createFragment() {
        SimpleWebViewParams params = new SimpleWebViewParams()
                .setTitle("分享给好友")
                .setUrl(ApiConst.getUrl(SHARE_PATH))
                .setLoadUrl(true);
        return BaseFragment.newInstance(params, new ShareFragment());
    }

    /**
     * The share page with ProjectInfoWebViewFragment's share item, titled with the params' title.
     */
    public static class ShareFragment extends ProjectInfoWebViewFragment {
        @Override
        public void initView(View view, Bundle savedInstanceState) {
            super.initView(view, savedInstanceState);
            // This runs after super.initView, so the params' title replaces any title the parent
            // set.
            setTitleCustom(mBaseParams.getTitle());
        }
    }
}
