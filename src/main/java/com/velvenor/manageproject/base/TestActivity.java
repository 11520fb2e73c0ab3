/*
 * createFragment hands the activity's mBaseParams and a new TestFragment to
 * BaseFragment.newInstance, and the result is the screen's fragment.
 */
package com.velvenor.manageproject.base;

import android.support.v4.app.Fragment;

/**
 * Hosts the developer screen, TestFragment (reached from the login screen in develop mode).
 */
public class TestActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return BaseFragment.newInstance(mBaseParams, new TestFragment());
    }
}
