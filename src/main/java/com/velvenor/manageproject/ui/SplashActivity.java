/*
 * A single-fragment host for a new SplashFragment. Unlike the sibling hosts, it attaches no params
 * through BaseFragment.newInstance.
 */
package com.velvenor.manageproject.ui;

import android.support.v4.app.Fragment;

import com.velvenor.manageproject.base.SingleFragmentActivity;

/**
 * Launcher. SplashFragment logs in again with the saved user or opens the login screen; it sends
 * its request through this activity, which is why the host is a BaseVolleyActivity.
 */
public class SplashActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return new SplashFragment();
    }
}
