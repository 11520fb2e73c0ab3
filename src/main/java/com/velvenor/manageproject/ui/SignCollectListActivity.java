/*
 * Opens the SignCollectListFragment screen: createFragment passes the activity's mBaseParams to a
 * new SignCollectListFragment through BaseFragment.newInstance.
 */
package com.velvenor.manageproject.ui;

import android.support.v4.app.Fragment;

import com.velvenor.manageproject.base.BaseFragment;
import com.velvenor.manageproject.base.BaseParams;
import com.velvenor.manageproject.base.SingleFragmentActivity;

public class SignCollectListActivity extends SingleFragmentActivity {
    /**
     * Maps recordIds to id, taskName to title and userName to remark, so the fragment reads them
     * from those slots.
     */
    public static BaseParams buildParams(String recordIds, String taskName, String userName) {
        BaseParams params = new BaseParams();
        params.setId(recordIds);
        params.setTitle(taskName);
        params.setRemark(userName);
        return params;
    }

    @Override
    protected Fragment createFragment() {
        return BaseFragment.newInstance(mBaseParams, new SignCollectListFragment());
    }
}
