/*
 * newIntent is the way in; createFragment casts the extra back to GuideMenu, so any other object
 * under that key fails with a ClassCastException, and a missing extra is passed on as null.
 */
package com.velvenor.manageproject.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.velvenor.manageproject.base.SingleFragmentActivity;
import com.velvenor.manageproject.entity.GuideMenu;

/**
 * Second-level menu grid. The parent menu travels in the intent under GuideSecondFragment.extraKey
 * and is handed to the fragment under the same key.
 */
public class GuideSecondListActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        GuideMenu menu = (GuideMenu) getIntent().getSerializableExtra(GuideSecondFragment.extraKey);
        return GuideSecondFragment.newInstance(menu);
    }

    public static Intent newIntent(Context context, GuideMenu menu) {
        // Explicit intent for this activity; the caller starts it.
        Intent intent = new Intent(context, GuideSecondListActivity.class);
        intent.putExtra(GuideSecondFragment.extraKey, menu);
        return intent;
    }
}
