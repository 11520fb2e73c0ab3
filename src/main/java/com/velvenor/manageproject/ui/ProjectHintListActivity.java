/*
 * Opens the affected-project list: createParams puts the project ids into BaseParams, and
 * createFragment hands them with a new ProjectHintListFragment to BaseFragment.newInstance.
 */
package com.velvenor.manageproject.ui;

import android.support.v4.app.Fragment;

import com.velvenor.manageproject.base.BaseFragment;
import com.velvenor.manageproject.base.BaseParams;
import com.velvenor.manageproject.base.SingleFragmentActivity;

/**
 * Hosts the projects affected by one warning, ProjectHintListFragment.
 */
public class ProjectHintListActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return BaseFragment.newInstance(mBaseParams, new ProjectHintListFragment());
    }

    /**
     * The comma-joined project ids go in the id slot, which ProjectHintListFragment sends as ids.
     */
    public static BaseParams createParams(String projectIds) {
        BaseParams params = new BaseParams();
        // The string is stored as given, with no splitting or checking; for example, "a,b" stays
        // one value.
        params.setId(projectIds);
        return params;
    }
}
