/*
 * Hosts the settings screen by handing SingleFragmentActivity a new SettingFragment from
 * createFragment.
 */
package com.velvenor.manageproject.ui;

import android.support.v4.app.Fragment;

import com.velvenor.manageproject.base.SingleFragmentActivity;

public class SettingActivity extends SingleFragmentActivity
{
    @Override
    protected Fragment createFragment()
    {
        return new SettingFragment();
    }
}
