/*
 * Starts the staff picker: newIntent builds the launch intent, and createFragment wraps a new
 * SearchPersonListFragment with the activity's mBaseParams.
 */
package com.velvenor.manageproject.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.velvenor.manageproject.base.BaseFragment;
import com.velvenor.manageproject.base.SingleFragmentActivity;

/**
 * Staff picker. The picked SummaryStaff comes back under SearchPersonListFragment.EXTRA_ITEM.
 */
public class SearchPersonActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return BaseFragment.newInstance(mBaseParams, new SearchPersonListFragment());
    }

    public static Intent newIntent(Context context) {
        // The intent carries no extras; start it for a result to receive the pick.
        return new Intent(context, SearchPersonActivity.class);
    }
}
