/*
 * Edits three addresses held by ApiConst in one dialog. onCreateDialog fills the fields with the
 * current values and wires the history link and the OK button. showHistory only copies a chosen
 * address into the server field; nothing is stored until OK runs save(). save() checks the server
 * address first and, if it passes, stores all three addresses and reports RESULT_OK to the target
 * fragment.
 */
package com.velvenor.manageproject.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velvenor.manageproject.R;
import com.velvenor.manageproject.common.ApiConst;
import com.velvenor.manageproject.utils.MyStringUtil;
import com.velvenor.manageproject.utils.MyUtils;
import com.velvenor.manageproject.utils.ToastUtil;

import java.util.ArrayList;

/**
 * 网络设置 of the developer screen: the server base address, the chat server address and the
 * company lookup site. OK saves them, remembers the server address in the list of used
 * addresses (which "历史地址" offers again) and returns RESULT_OK to the target fragment.
 */
public class NetWorkSettingDialogFragment extends DialogFragment {
    /**
     * Set in onCreateDialog and read later by showHistory and save(), so these two must only run
     * after the dialog has been built.
     */
    private EditText etServerUrl;
    private EditText etChatUrl;
    private EditText etCompanySearchUrl;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated without a parent because the AlertDialog supplies the container through
        // setView.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_network_setting, null);
        etServerUrl = (EditText) view.findViewById(R.id.et_server_url);
        etChatUrl = (EditText) view.findViewById(R.id.et_chat_url);
        etCompanySearchUrl = (EditText) view.findViewById(R.id.et_company_search_url);
        TextView tvHistory = (TextView) view.findViewById(R.id.tv_server_url_history);
        // Pre-filled with the live values, so OK without edits stores the same addresses again.
        etServerUrl.setText(ApiConst.getBaseUrl());
        etChatUrl.setText(ApiConst.getChatUrl());
        etCompanySearchUrl.setText(ApiConst.getCompanySearchUrl());
        tvHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHistory();
            }
        });
        return new AlertDialog.Builder(getActivity())
                .setTitle("网络设置")
                .setView(view)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        save();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    private void showHistory() {
        // A null or empty list gives a toast and no picker.
        ArrayList<String> paths = MyUtils.loadPathList();
        if (paths == null || paths.isEmpty()) {
            ToastUtil.showToast("没有历史地址");
            return;
        }
        // Final so the item listener can look up the tapped address by its index.
        final String[] items = paths.toArray(new String[paths.size()]);
        new AlertDialog.Builder(getActivity())
                .setTitle("历史地址")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the field changes; the address is saved only when OK is pressed.
                        etServerUrl.setText(items[which]);
                    }
                })
                .show();
    }

    private void save() {
        // AlertDialog buttons close the dialog by default, so the dialog closes even when this
        // check fails and nothing is saved.
        String serverUrl = etServerUrl.getText().toString().trim();
        // An address that is not an http(s) address keeps the old one.
        if (!serverUrl.startsWith("http://") && !serverUrl.startsWith("https://")) {
            // Returning here also skips the chat and company addresses, even when those were
            // valid.
            ToastUtil.showToast("服务器地址无效!");
            return;
        }
        ApiConst.setServerUrl(getActivity(), serverUrl);
        MyUtils.savePath(ApiConst.getBaseUrl());
        String chatUrl = etChatUrl.getText().toString().trim();
        // An empty chat field keeps the previous chat address; the same holds for the company
        // field below.
        if (!MyStringUtil.isEmpty(chatUrl)) {
            ApiConst.setChatUrl(getActivity(), chatUrl);
        }
        String companySearchUrl = etCompanySearchUrl.getText().toString().trim();
        if (!MyStringUtil.isEmpty(companySearchUrl)) {
            ApiConst.setCompanySearchUrl(getActivity(), companySearchUrl);
        }
        // Only a fragment registered through setTargetFragment is told, with its request code and
        // no data Intent.
        if (getTargetFragment() != null) {
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
        }
    }
}
