/*
 * Hosts GuideMenuNewFragment with the params this activity was started with; the static start
 * builds those params around one project and launches the activity through
 * BaseVolleyActivity.newInstance, so the result returns to the given fragment under requestCode.
 */
package com.velvenor.manageproject.ui;

import android.support.v4.app.Fragment;

import com.velvenor.manageproject.base.BaseFragment;
import com.velvenor.manageproject.base.BaseParams;
import com.velvenor.manageproject.base.BaseVolleyActivity;
import com.velvenor.manageproject.base.SingleFragmentActivity;
import com.velvenor.manageproject.entity.RProjectListMain;

/**
 * Hosts the project overview, GuideMenuNewFragment, which reads the project as the params' item.
 */
public class GuideMenuNewActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return BaseFragment.newInstance(mBaseParams, new GuideMenuNewFragment());
    }

    /**
     * Opens the overview of the given project for a result under requestCode.
     */
    public static void start(Fragment fragment, RProjectListMain project, int requestCode) {
        // Fresh params with only the item set.
        BaseParams params = new BaseParams();
        params.setItem(project);
        BaseVolleyActivity.newInstance(fragment, GuideMenuNewActivity.class, params, requestCode);
    }
}
