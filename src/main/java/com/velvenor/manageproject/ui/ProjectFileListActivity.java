/*
 * Gives BaseFragment.newInstance the caller's mBaseParams and a new ProjectFileListFragment. The
 * list itself takes the project from CurrentProject.
 */
package com.velvenor.manageproject.ui;

import android.support.v4.app.Fragment;

import com.velvenor.manageproject.base.BaseFragment;
import com.velvenor.manageproject.base.SingleFragmentActivity;

/**
 * Hosts the current project's files, opened from the overview's "项目文件".
 */
public class ProjectFileListActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return BaseFragment.newInstance(mBaseParams, new ProjectFileListFragment());
    }
}
