/*
 * Forwards its start params to ChatGroupListFragment, which handles the login and loads the
 * groups; the activity only hosts it.
 */
package com.velvenor.manageproject.ui;

import android.support.v4.app.Fragment;

import com.velvenor.manageproject.base.BaseFragment;
import com.velvenor.manageproject.base.SingleFragmentActivity;

/**
 * Hosts the user's chat groups, opened from the overview's "群组文件".
 */
public class ChatGroupListActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return BaseFragment.newInstance(mBaseParams, new ChatGroupListFragment());
    }
}
