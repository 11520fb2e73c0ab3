/*
 * Hosts a ProjectListFragment built from this activity's base params. createParams stores the
 * project kind code in the remark field, and ProjectListFragment sends it back as projectKindCode.
 */
package com.velvenor.manageproject.ui;

import android.support.v4.app.Fragment;

import com.velvenor.manageproject.base.BaseFragment;
import com.velvenor.manageproject.base.BaseParams;
import com.velvenor.manageproject.base.SingleFragmentActivity;

public class ProjectListActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return BaseFragment.newInstance(mBaseParams, new ProjectListFragment());
    }

    static BaseParams createParams(String projectKindCode) {
        return new BaseParams().setRemark(projectKindCode);
    }
}
