/*
 * Hands the caller's params, whose type picks the mode, to a new PublishAnnounceDetailFragment via
 * BaseFragment.newInstance. PublishAnnounceListFragment uses type 1 to view.
 */
package com.velvenor.manageproject.ui;

import android.support.v4.app.Fragment;

import com.velvenor.manageproject.base.BaseFragment;
import com.velvenor.manageproject.base.SingleFragmentActivity;

/**
 * Hosts the announcement view, create (type 2) and edit (type 3) screen.
 */
public class PublishAnnounceDetailActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return BaseFragment.newInstance(mBaseParams, new PublishAnnounceDetailFragment());
    }
}
