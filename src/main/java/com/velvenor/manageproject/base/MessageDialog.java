/*
 * Shows a fixed-title alert with the given message and an OK button that only closes it. The
 * message is kept in the fragment arguments, so it is still there when the dialog is recreated.
 */
package com.velvenor.manageproject.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * A message with one OK button, e.g. a warning that the location could not be read.
 */
public class MessageDialog extends DialogFragment {
    private static final String EXTRA_MESSAGE = MessageDialog.class.getSimpleName() + ".EXTRA_MESSAGE";

    public static MessageDialog newInstence(String message) {
        Bundle args = new Bundle();
        args.putString(EXTRA_MESSAGE, message);
        MessageDialog dialog = new MessageDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getArguments() is read without a null check, so the dialog has to be created through
        // newInstence.
        return new AlertDialog.Builder(getActivity())
                .setTitle("提示")
                .setMessage(getArguments().getString(EXTRA_MESSAGE))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
