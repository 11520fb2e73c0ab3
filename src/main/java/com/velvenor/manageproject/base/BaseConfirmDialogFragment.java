/*
 * newInstance stores the message in the arguments, where it survives recreation of the dialog,
 * while the callback is only a field set by setCallBack. On OK, the callback runs first, then the
 * target fragment's onActivityResult.
 */
package com.velvenor.manageproject.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;

/**
 * Asks the user to confirm a message. OK calls CallBack.select() and, when the dialog was shown
 * with a request code (BaseFragment.showDialog), returns RESULT_OK to the showing fragment's
 * onActivityResult; Cancel calls CallBack.selectCancle().
 */
public class BaseConfirmDialogFragment extends DialogFragment {
    private static final String EXTRA_MESSAGE = "com.velvenor.manageproject.base.BaseConfirmDialogFragment.EXTRA_MESSAGE";
    /**
     * Not saved with the dialog, so after recreation it is null; the null checks keep both buttons
     * working then.
     */
    private CallBack mCallBack;

    public interface CallBack {
        void select();

        void selectCancle();
    }

    /**
     * The only way to set the message: onCreateDialog reads it from the arguments, which are null
     * for a dialog built with the bare constructor.
     */
    public static BaseConfirmDialogFragment newInstance(String message) {
        Bundle args = new Bundle();
        args.putString(EXTRA_MESSAGE, message);
        BaseConfirmDialogFragment dialog = new BaseConfirmDialogFragment();
        dialog.setArguments(args);
        return dialog;
    }

    public BaseConfirmDialogFragment setCallBack(CallBack callBack) {
        mCallBack = callBack;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle("提示")
                .setMessage(getArguments().getString(EXTRA_MESSAGE))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mCallBack != null) {
                            mCallBack.select();
                        }
                        // BaseFragment.showDialog always sets a target, so showDialog(dialog)
                        // without a code still reaches onActivityResult(0, RESULT_OK, null); no
                        // data Intent is sent.
                        Fragment target = getTargetFragment();
                        if (target != null) {
                            target.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel never tells the target fragment; closing with back or an outside
                        // tap calls neither callback method.
                        if (mCallBack != null) {
                            mCallBack.selectCancle();
                        }
                    }
                })
                .create();
    }
}
