/*
 * Shows an OK/Cancel alert built from a SimpleDialogParams passed through the fragment arguments.
 * newInstance serialises the params. onCreate restores them, falling back to an empty
 * SimpleDialogParams when the argument is missing or of another type. onCreateDialog uses them for
 * the title and message. OK reports RESULT_OK with no data to the target fragment under its
 * request code, Cancel only closes, and onDismiss may also finish the host activity.
 */
package com.velvenor.manageproject.base;

import com.velvenor.manageproject.R;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.velvenor.manageproject.utils.MyStringUtil;

public class SimpleConfirmDialogFragment extends DialogFragment {
	private SimpleDialogParams mParams;
	/**
	 * The key is derived from the class name, so it is specific to this fragment.
	 */
	private static final String EXTRA_PARAMS = SimpleConfirmDialogFragment.class.getSimpleName() + ".EXTRA_PARAMS";

	public static SimpleConfirmDialogFragment newInstance(SimpleDialogParams params) {
		Bundle args = new Bundle();
		args.putSerializable(EXTRA_PARAMS, params);
		SimpleConfirmDialogFragment dialogFragment = new SimpleConfirmDialogFragment();
		dialogFragment.setArguments(args);
		return dialogFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Object object = getArguments().getSerializable(EXTRA_PARAMS);
		if (object instanceof SimpleDialogParams) {
			mParams = (SimpleDialogParams) object;
		} else {
			mParams = new SimpleDialogParams();
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// A null or empty title falls back to a fixed default title.
		builder.setTitle(MyStringUtil.isEmpty(mParams.getTitle()) ? "提示" : mParams.getTitle()).setMessage(mParams.getMessage()).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Without a target fragment, OK just closes the dialog and no result is sent.
				if (getTargetFragment() != null) {
					getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
				}
			}
		}).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		return builder.create();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		// This runs on every dismissal (OK, Cancel or back), so the flag finishes the host
		// activity however the dialog closes; not when a rotation tears the dialog down.
		if (mParams.isFinishActivityOnDismiss() && !getActivity().isChangingConfigurations()) {
			getActivity().finish();
		}
	}
}
