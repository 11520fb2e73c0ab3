/*
 * Hands its start params straight to the map fragment, which falls back to an empty SignParams
 * when they are of another type.
 */
package com.velvenor.manageproject.ui;

import android.support.v4.app.Fragment;

import com.velvenor.manageproject.base.BaseFragment;
import com.velvenor.manageproject.base.SingleFragmentActivity;

/**
 * Where one person signed on one day; the params are a SignParams(jobNo, date).
 */
public class AttendanceMapActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return BaseFragment.newInstance(mBaseParams, new AttendanceMapFragment());
    }
}
