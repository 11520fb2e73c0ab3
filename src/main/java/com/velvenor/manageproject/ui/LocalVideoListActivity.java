/*
 * Supplies a new LocalVideoListFragment, wrapped by BaseFragment.newInstance with this activity's
 * own mBaseParams, as the single fragment the activity shows.
 */
package com.velvenor.manageproject.ui;

import android.support.v4.app.Fragment;

import com.velvenor.manageproject.base.BaseFragment;
import com.velvenor.manageproject.base.SingleFragmentActivity;

/**
 * Hosts the list of recorded videos ("录像管理").
 */
public class LocalVideoListActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return BaseFragment.newInstance(mBaseParams, new LocalVideoListFragment());
    }
}
