/*
 * Supplies a new PhoneLoginFragment, wrapped with the caller's mBaseParams by
 * BaseFragment.newInstance, as this activity's only fragment.
 */
package com.velvenor.manageproject.ui;

import android.support.v4.app.Fragment;

import com.velvenor.manageproject.base.BaseFragment;
import com.velvenor.manageproject.base.SingleFragmentActivity;

/**
 * Hosts PhoneLoginFragment, the SMS-code login.
 */
public class PhoneLoginActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return BaseFragment.newInstance(mBaseParams, new PhoneLoginFragment());
    }
}
