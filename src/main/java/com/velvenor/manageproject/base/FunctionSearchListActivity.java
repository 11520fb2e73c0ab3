/*
 * Wraps the picker fragment in a single-fragment screen and hands it the params this activity was
 * started with.
 */
package com.velvenor.manageproject.base;

import android.support.v4.app.Fragment;

/**
 * Hosts the developer's function picker, FunctionSearchListFragment.
 */
public class FunctionSearchListActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return BaseFragment.newInstance(mBaseParams, new FunctionSearchListFragment());
    }
}
