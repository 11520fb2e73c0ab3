/*
 * Shows a modal wait dialog built from CustomProgressDialog. The caller creates it with
 * newInstence(message), shows it through a fragment manager and later calls dismiss(). The message
 * travels in the fragment arguments, so it is still there when the framework re-creates the
 * fragment.
 */
package com.velvenor.manageproject.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

import com.velvenor.manageproject.widget.CustomProgressDialog;

/**
 * 等待对话框（DialogFragment 形式），显示一行提示文字；由调用方 dismiss()。
 */
public class MyProgressDialog extends DialogFragment {
    private static final String EXTRA_MESSAGE = "message";

    public static MyProgressDialog newInstence(String message) {
        MyProgressDialog dialog = new MyProgressDialog();
        Bundle args = new Bundle();
        args.putString(EXTRA_MESSAGE, message);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Not cancelable, so the back key and taps outside never close it; only dismiss() does.
        setCancelable(false);
        CustomProgressDialog dialog = CustomProgressDialog.createDialog(getActivity());
        // Without arguments the message is null.
        dialog.setMessage(getArguments() == null ? null : getArguments().getString(EXTRA_MESSAGE));
        return dialog;
    }

    /**
     * A dialog that was never shown, or whose screen is gone, is dismissed without an error.
     */
    @Override
    public void dismiss() {
        if (getFragmentManager() != null) {
            // Unlike dismiss(), this also works after the activity has saved its state, where a
            // plain dismiss would throw.
            dismissAllowingStateLoss();
        }
    }
}
