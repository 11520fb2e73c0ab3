/*
 * Hands params over the same way as BaseFragment, under the same EXTRA_PARAMS key; once onCreate
 * has run, mBaseParams is never null.
 */
package com.velvenor.manageproject.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;

/**
 * Base of dialogs opened with BaseParams: onCreate reads the host activity (mActivity) and the
 * params given by newInstance (mBaseParams); initData() runs once the dialog is shown.
 */
public class BaseDialogFragment extends DialogFragment {
    protected BaseVolleyActivity mActivity;
    protected BaseParams mBaseParams;

    public static <T extends BaseDialogFragment> T newInstance(BaseParams params, T dialog) {
        // Existing arguments are kept, and the params are added to them.
        Bundle args = dialog.getArguments() == null ? new Bundle() : dialog.getArguments();
        args.putSerializable(BaseFragment.EXTRA_PARAMS, params);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a BaseVolleyActivity, or this cast throws.
        mActivity = (BaseVolleyActivity) getActivity();
        BaseParams params = getArguments() == null ? null
                : (BaseParams) getArguments().getSerializable(BaseFragment.EXTRA_PARAMS);
        mBaseParams = params == null ? new BaseParams() : params;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the dialog comes back to the foreground, and the flag limits
        // initData to the first. A recreated dialog is a new instance and runs initData again.
        if (!dataRead) {
            dataRead = true;
            initData();
        }
    }

    private boolean dataRead;

    /**
     * Reads what the dialog needs; runs once, when the dialog made by onCreateDialog is shown.
     */
    public void initData() {
    }
}
