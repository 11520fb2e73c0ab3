/*
 * Hosts a single ProjectPersonListFragment, created through BaseFragment.newInstance with
 * BaseParams carrying the remark "T".
 */
package com.velvenor.manageproject.ui;

import android.support.v4.app.Fragment;

import com.velvenor.manageproject.base.BaseFragment;
import com.velvenor.manageproject.base.BaseParams;
import com.velvenor.manageproject.base.SingleFragmentActivity;

public class ProjectPersonListActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return BaseFragment.newInstance(new BaseParams().setRemark("T"),
                new ProjectPersonListFragment());
    }
}
