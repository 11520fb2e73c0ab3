/*
 * Builds an alert whose message and up to three buttons come from string resource IDs passed to
 * newInstance. The IDs are kept in the arguments, so they survive re-creation. onCreate copies
 * them into fields, and onCreateDialog adds a button only for each non-zero ID. Any button press
 * goes through onClickMethod, which sends RESULT_OK to the target fragment with EXTRA_CHOICE set
 * to 1, 2 or 3 for the positive, negative or neutral button.
 */
package com.velvenor.manageproject.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class SimpleDialogFragment extends DialogFragment {
	/**
	 * These values are written to EXTRA_CHOICE; the receiving fragment reads them from the result
	 * Intent to tell which button was pressed.
	 */
	public static final int VALUE_POSITIVE = 1;
	public static final int VALUE_NAVIGATE = 2;
	public static final int VALUE_NEUTRAL = 3;
	public static final String EXTRA_CHOICE = "com.velvenor.manageproject.EXTRA_CHOICE";
	private static final String EXTRA_HINT_ID = "com.velvenor.manageproject.extra_hint_id";
	private static final String EXTRA_POSITIVE_ID = "com.velvenor.manageproject.EXTRA_POSITIVE_ID";
	private static final String EXTRA_NAVIGATE_ID = "com.velvenor.manageproject.EXTRA_NAVIGATE_ID";
	private static final String EXTRA_NEUTRAL_ID = "com.velvenor.manageproject.EXTRA_NEUTRAL_ID";
	private int mHintId;
	private int mPositiveId;
	private int mNavigateId;
	private int mNeutralId;

	/**
	 * The argument order is hint, positive, neutral, navigate; the navigate ID becomes the
	 * negative button.
	 */
	public static SimpleDialogFragment newInstance(int hintId, int positiveId, int neutralId, int navigateId) {
		Bundle args = new Bundle();
		args.putInt(EXTRA_HINT_ID, hintId);
		args.putInt(EXTRA_POSITIVE_ID, positiveId);
		args.putInt(EXTRA_NAVIGATE_ID, navigateId);
		args.putInt(EXTRA_NEUTRAL_ID, neutralId);
		SimpleDialogFragment dialogFragment = new SimpleDialogFragment();
		dialogFragment.setArguments(args);
		return dialogFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// A missing key reads as 0, which onCreateDialog treats as no button.
		mHintId = getArguments().getInt(EXTRA_HINT_ID);
		mPositiveId = getArguments().getInt(EXTRA_POSITIVE_ID);
		mNavigateId = getArguments().getInt(EXTRA_NAVIGATE_ID);
		mNeutralId = getArguments().getInt(EXTRA_NEUTRAL_ID);
		super.onCreate(savedInstanceState);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setMessage(mHintId);

		// 0 means no button: newInstance(msgId, okId, 0, 0) shows only the positive button.
		if (mPositiveId != 0) {
			builder.setPositiveButton(mPositiveId, new AlertDialog.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					onClickMethod(VALUE_POSITIVE);
				}
			});
		}

		if (mNavigateId != 0) {
			builder.setNegativeButton(mNavigateId, new AlertDialog.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					onClickMethod(VALUE_NAVIGATE);
				}
			});
		}

		if (mNeutralId != 0) {
			builder.setNeutralButton(mNeutralId, new AlertDialog.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					onClickMethod(VALUE_NEUTRAL);
				}
			});
		}

		return builder.create();
	}

	public void onClickMethod(int value) {
		// Without a target fragment the choice is dropped and the dialog just closes.
		if (getTargetFragment() != null) {
			Intent data = new Intent();
			data.putExtra(EXTRA_CHOICE, value);
			getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, data);
		}
	}
}
