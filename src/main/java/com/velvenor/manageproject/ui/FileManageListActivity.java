/*
 * Hosts FileManageListFragment in a single-fragment activity, handing it unchanged the params this
 * activity was started with.
 */
package com.velvenor.manageproject.ui;

import android.support.v4.app.Fragment;

import com.velvenor.manageproject.base.BaseFragment;
import com.velvenor.manageproject.base.SingleFragmentActivity;

/**
 * Hosts the file manager of the settings screen: the files this app downloaded.
 */
public class FileManageListActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return BaseFragment.newInstance(mBaseParams, new FileManageListFragment());
    }
}
