/*
 * Passes the caller's mBaseParams, which carry the stage and from, into a new
 * ProjectProgressRegistFragment through BaseFragment.newInstance, with no checks.
 */
package com.velvenor.manageproject.ui;

import android.support.v4.app.Fragment;

import com.velvenor.manageproject.base.BaseFragment;
import com.velvenor.manageproject.base.SingleFragmentActivity;

/**
 * Hosts the start and finish form of one stage (item = ProjectStage, from).
 */
public class ProjectProgressRegistActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return BaseFragment.newInstance(mBaseParams, new ProjectProgressRegistFragment());
    }
}
