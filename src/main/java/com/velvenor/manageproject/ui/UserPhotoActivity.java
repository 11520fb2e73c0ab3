/*
 * Hosts a single UserPhotoFragment and hands on the photo path from the launching Intent's
 * EXTRA_PATH extra.
 */
package com.velvenor.manageproject.ui;

import android.support.v4.app.Fragment;

import com.velvenor.manageproject.base.SingleFragmentActivity;

public class UserPhotoActivity extends SingleFragmentActivity {
    private String path;

	@Override
	protected Fragment createFragment() {
		path = (String) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_PATH");
		return UserPhotoFragment.newInstance(path);
	}
}
