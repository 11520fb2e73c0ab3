/*
 * Opens the attendance list filtered to the saved user's own job number, marked as the user's own
 * records.
 */
package com.velvenor.manageproject.ui;

import android.support.v4.app.Fragment;

import com.velvenor.manageproject.base.BaseFragment;
import com.velvenor.manageproject.base.CurrentUser;
import com.velvenor.manageproject.base.SingleFragmentActivity;
import com.velvenor.manageproject.entity.SignParams;

/**
 * 考勤概要: the saved user's own attendance records, opened from the login screen and from the
 * sign screen's menu. The list is requested with the session of the last login.
 */
public class AttendanceOutlineActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        SignParams params = new SignParams();
        // Only the job number, the origin and the title are set here; no dates are given.
        params.setJobNos(CurrentUser.newInstance(this).getJobNumber());
        params.setTypeFrom(1);
        params.setTitle("考勤概要");
        return BaseFragment.newInstance(params, new SignListFragment());
    }
}
