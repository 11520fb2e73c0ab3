/*
 * createFragment hands the activity's mBaseParams and a new SimpleWebViewFragment to
 * BaseFragment.newInstance, and the result is the screen's fragment.
 */
package com.velvenor.manageproject.base;

import android.support.v4.app.Fragment;

/**
 * Hosts SimpleWebViewFragment with the SimpleWebViewParams it was started with.
 */
public class SimpleWebViewActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return BaseFragment.newInstance(mBaseParams, new SimpleWebViewFragment());
    }
}
