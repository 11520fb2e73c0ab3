/*
 * Hands the caller's params unchanged, together with a new ProjectInfoWebViewFragment, to
 * BaseFragment.newInstance. The URL to show must therefore be set by the caller.
 */
package com.velvenor.manageproject.ui;

import android.support.v4.app.Fragment;

import com.velvenor.manageproject.base.BaseFragment;
import com.velvenor.manageproject.base.SingleFragmentActivity;

/**
 * Hosts the project overview web page. The SimpleWebViewParams from the caller pass to the fragment.
 */
public class ProjectInfoWebViewActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return BaseFragment.newInstance(mBaseParams, new ProjectInfoWebViewFragment());
    }
}
