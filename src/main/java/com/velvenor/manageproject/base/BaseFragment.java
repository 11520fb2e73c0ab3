/*
 * Gives every screen the same setup through the host BaseVolleyActivity: params, current user and
 * bound views, plus helpers for the action bar title, the back arrow and dialogs that report back
 * to this fragment.
 */
package com.velvenor.manageproject.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the screens' fragments. Order: onCreate reads the host activity (mActivity), the
 * BaseParams given by newInstance (mBaseParams, else the activity's) and the user, then calls
 * initData(); onCreateView inflates initLayoutId() and binds the Butterknife fields;
 * onViewCreated calls initView(view, savedInstanceState) (also when a subclass inflates its own
 * view in onCreateView).
 */
public class BaseFragment extends Fragment {
    /**
     * The same key is used by BaseDialogFragment and BaseNetworkNewDialogFragment.
     */
    public static final String EXTRA_PARAMS = "com.velvenor.manageproject.EXTRA_PARAMS";
    protected BaseVolleyActivity mActivity;
    protected BaseParams mBaseParams;
    protected CurrentUser mCurrentUser;
    private Unbinder mUnbinder;

    /**
     * Gives fragment the params (read back into mBaseParams) and returns it.
     */
    public static <T extends Fragment> T newInstance(BaseParams params, T fragment) {
        // Existing arguments are kept, so extras added earlier stay. Call this before the fragment
        // is added, since setArguments refuses once the fragment's state is saved.
        Bundle args = fragment.getArguments() == null ? new Bundle() : fragment.getArguments();
        args.putSerializable(EXTRA_PARAMS, params);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enabled for every subclass, so each one's options menu callbacks run.
        setHasOptionsMenu(true);
        // The host must be a BaseVolleyActivity, or this cast throws.
        mActivity = (BaseVolleyActivity) getActivity();
        BaseParams params = getArguments() == null ? null
                : (BaseParams) getArguments().getSerializable(EXTRA_PARAMS);
        if (params == null) {
            // A fragment made without params uses the very object its activity holds, so changes
            // made through either one are seen by both.
            params = mActivity.mBaseParams;
        }
        mBaseParams = params == null ? new BaseParams() : params;
        mCurrentUser = CurrentUser.newInstance(mActivity);
        // Runs last, so initData can read mBaseParams and mCurrentUser; no view exists yet.
        initData();
    }

    /**
     * Reads what the screen needs before its view exists; runs in onCreate.
     */
    public void initData() {
    }

    /**
     * The layout onCreateView inflates; 0 when the subclass inflates its own view.
     */
    protected int initLayoutId() {
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (initLayoutId() == 0) {
            // Fragment's default returns null, so nothing is bound here and mUnbinder stays null.
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        View view = inflater.inflate(initLayoutId(), container, false);
        // The Unbinder is kept so that onDestroyView can release the bound views.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view, savedInstanceState);
    }

    /**
     * Sets up the views; runs once the view exists. The title given in the params is shown.
     */
    public void initView(View view, Bundle savedInstanceState) {
        // Only a title given in the params is applied; without one, the current title stays.
        if (mBaseParams != null && mBaseParams.getTitle() != null) {
            setTitleCustom(mBaseParams.getTitle());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            // Clears the bound view fields once the view is gone while the fragment itself may
            // live on, for example on the back stack; nulling mUnbinder prevents a second unbind.
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    /**
     * Shows title in the action bar; a null title leaves the current one.
     */
    public void setTitleCustom(String title) {
        if (title == null || mActivity == null) {
            return;
        }
        ActionBar actionBar = mActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        } else {
            // Without a support action bar, the activity's own title is used instead.
            mActivity.setTitle(title);
        }
    }

    public void setTitleCustom(int titleId) {
        setTitleCustom(getString(titleId));
    }

    /**
     * Shows or hides the back arrow of the action bar; the arrow closes the screen.
     */
    public void setBack(boolean back) {
        if (mActivity == null) {
            return;
        }
        ActionBar actionBar = mActivity.getSupportActionBar();
        if (actionBar != null) {
            // Without a support action bar, this does nothing.
            actionBar.setDisplayHomeAsUpEnabled(back);
        }
    }

    public void showDialog(DialogFragment dialog) {
        showDialog(dialog, 0);
    }

    /**
     * Shows dialog with this fragment as its target, so a dialog that reports back calls this
     * fragment's onActivityResult with requestCode.
     */
    public void showDialog(DialogFragment dialog, int requestCode) {
        // The tag is the dialog's simple class name, for example BaseConfirmDialogFragment, so two
        // dialogs of one class share a tag.
        showDialog(dialog, requestCode, dialog.getClass().getSimpleName());
    }

    public void showDialog(DialogFragment dialog, int requestCode, String tag) {
        // The target is set even for request code 0, so every dialog shown here can report to this
        // fragment.
        dialog.setTargetFragment(this, requestCode);
        dialog.show(getFragmentManager(), tag);
    }
}
