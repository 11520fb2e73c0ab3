/*
 * Offers a single-choice list of three requisition data statuses and hands the chosen one to the
 * target fragment. Labels come from string resources, and the picked index maps to a status code.
 * Both travel as a CustomerDialog in an Intent passed straight to the target's onActivityResult
 * with the target request code and RESULT_OK.
 */
package com.velvenor.manageproject.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.velvenor.manageproject.R;
import com.velvenor.manageproject.entity.CustomerDialog;

/**
 * 数据状态选择对话框
 *
 */
public class RequisitionDataStatusDialogFragment extends DialogFragment {
    /**
     * This order fixes the indices the click handler maps: 0 gives an empty status, 1 gives "new"
     * and 2 gives "checkPass".
     */
    private int[] optionIds={R.string.history, R.string.requisition_current, R.string.requisition_finish};
    /**
     * Filled by getOptionLabels in the same order as optionIds.
     */
    private String[] optionLabels=new String[optionIds.length];

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The first option is preselected when the dialog opens.
        return new AlertDialog.Builder(getActivity())
                .setSingleChoiceItems(getOptionLabels(), 0,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String dataStatus = "";
                                switch (which) {
                                    case 0:
                                        dataStatus = "";
                                        break;
                                    case 1:
                                        dataStatus = "new";
                                        break;
                                    case 2:
                                        dataStatus = "checkPass";
                                        break;
                                    default:
                                        dataStatus = "";
                                }
                                // With no target fragment nothing is sent and the dialog stays
                                // open.
                                if (getTargetFragment() != null) {
                                    CustomerDialog customerDialog = new CustomerDialog
                                            (getOptionLabels()[which], dataStatus);
                                    Intent data = new Intent();
                                    data.putExtra("com.velvenor.managesystem.ui.EXTRA_DATA_STATUS", customerDialog);
                                    getTargetFragment().onActivityResult(
                                            getTargetRequestCode(), Activity.RESULT_OK, data
                                    );
                                    dialog.dismiss();
                                }
                            }
                        }).create();
    }

    /**
     * Re-reads every label from resources on each call, overwriting the shared array; needs the
     * fragment attached for getResources.
     */
    private String[] getOptionLabels() {
        for (int i = 0; i < optionIds.length; i++) {
            optionLabels[i] = getResources().getString(optionIds[i]);
        }

        return optionLabels;
    }
}
