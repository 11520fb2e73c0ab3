/*
 * Adds a DialogFragment to the activity's fragment manager under a tag, skipping a null, missing
 * or finishing activity.
 */
package com.velvenor.manageproject.utils;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

/**
 * 显示对话框。Unlike DialogFragment.show it does not fail when the screen has already saved its state;
 * a finishing or missing activity shows nothing.
 */
public class DialogUtil {
    public static void showDialog(FragmentActivity activity, DialogFragment dialog, String tag) {
        if (activity == null || dialog == null || activity.isFinishing()) {
            return;
        }
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.add(dialog, tag);
        // With commitAllowingStateLoss the add does not throw after the state has been saved, but
        // a dialog added then may be missing when the activity is restored.
        transaction.commitAllowingStateLoss();
    }
}
