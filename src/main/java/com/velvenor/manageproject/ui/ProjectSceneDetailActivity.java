/*
 * Wraps a new ProjectSceneDetaiFragment with whatever mBaseParams the activity was started with.
 * Because the fragment reads CurrentProject, a project must be current first.
 */
package com.velvenor.manageproject.ui;

import android.support.v4.app.Fragment;

import com.velvenor.manageproject.base.BaseFragment;
import com.velvenor.manageproject.base.SingleFragmentActivity;

/**
 * Hosts the current project's site screen. The fragment reads CurrentProject, so no params are needed.
 */
public class ProjectSceneDetailActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return BaseFragment.newInstance(mBaseParams, new ProjectSceneDetaiFragment());
    }
}
