/*
 * createParams builds the params a caller starts this activity with, and createFragment hands the
 * params the activity received, unchanged, to a new LawRecorderDetailFragment.
 */
package com.velvenor.manageproject.ui;

import android.support.v4.app.Fragment;

import com.velvenor.manageproject.base.BaseFragment;
import com.velvenor.manageproject.base.BaseParams;
import com.velvenor.manageproject.base.SingleFragmentActivity;
import com.velvenor.manageproject.entity.RNvrIfo;

/**
 * Live view of a law-enforcement recorder; the fragment reads the RNvrIfo as the params' item.
 */
public class LawRecorderDetailActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return BaseFragment.newInstance(mBaseParams, new LawRecorderDetailFragment());
    }

    public static BaseParams createParams(RNvrIfo ifo) {
        // Only the item is set; the remark and the other fields keep their defaults.
        BaseParams params = new BaseParams();
        params.setItem(ifo);
        return params;
    }
}
