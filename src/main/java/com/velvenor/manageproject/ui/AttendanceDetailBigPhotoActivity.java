/*
 * Turns the launching intent into params for the picture fragment: the file path extra is copied
 * into the remark of a new BaseParams, so the activity's own params are not used.
 */
package com.velvenor.manageproject.ui;

import android.support.v4.app.Fragment;

import com.velvenor.manageproject.base.BaseFragment;
import com.velvenor.manageproject.base.BaseParams;
import com.velvenor.manageproject.base.SingleFragmentActivity;

/**
 * Full view of the attendance photo just taken. SignDetailFragment passes the local file path
 * under FILE_DIR; PictureFragment takes it from the remark.
 */
public class AttendanceDetailBigPhotoActivity extends SingleFragmentActivity {
    public static final String EXTRA_FILE_DIR = "com.velvenor.managesystem.ui.FILE_DIR";

    @Override
    protected Fragment createFragment() {
        BaseParams params = new BaseParams();
        // A missing extra gives a null remark, which is passed on unchanged.
        params.setRemark(getIntent().getStringExtra(EXTRA_FILE_DIR));
        return BaseFragment.newInstance(params, new PictureFragment());
    }
}
