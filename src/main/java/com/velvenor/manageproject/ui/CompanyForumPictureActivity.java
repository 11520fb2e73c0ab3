/*
 * Builds the params for PictureFragment from the launching intent: only when EXTRA_TYPE equals
 * TYPEA is EXTRA_PICTUREA copied into the remark, and any other type leaves the remark unset.
 */
package com.velvenor.manageproject.ui;

import android.support.v4.app.Fragment;

import com.velvenor.manageproject.base.BaseFragment;
import com.velvenor.manageproject.base.BaseParams;
import com.velvenor.manageproject.base.SingleFragmentActivity;

/**
 * Shows a picture of a sign record. The type TYPEA says the picture's server path is in
 * EXTRA_PICTUREA; PictureFragment takes it from the remark.
 */
public class CompanyForumPictureActivity extends SingleFragmentActivity {
    public static final String EXTRA_PICTUREA = "com.velvenor.managesystem.ui.EXTRA_PICTUREA";
    public static final String EXTRA_TYPE = "com.velvenor.managesystem.ui.TYPE";
    public static final String TYPEA = "com.velvenor.managesystem.ui.TYPEA";

    @Override
    protected Fragment createFragment() {
        BaseParams params = new BaseParams();
        // The constant is compared first, so a missing type extra (null) simply fails the test.
        if (TYPEA.equals(getIntent().getStringExtra(EXTRA_TYPE))) {
            params.setRemark(getIntent().getStringExtra(EXTRA_PICTUREA));
        }
        return BaseFragment.newInstance(params, new PictureFragment());
    }
}
