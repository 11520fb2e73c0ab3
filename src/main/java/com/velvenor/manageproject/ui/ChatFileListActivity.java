/*
 * Forwards its start params, including the chosen group item, unchanged to ChatFileListFragment,
 * which does all the work.
 */
package com.velvenor.manageproject.ui;

import android.support.v4.app.Fragment;

import com.velvenor.manageproject.base.BaseFragment;
import com.velvenor.manageproject.base.SingleFragmentActivity;

/**
 * Hosts the files of one chat group; the item is the ChatGroup picked in the group list.
 */
public class ChatFileListActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return BaseFragment.newInstance(mBaseParams, new ChatFileListFragment());
    }
}
