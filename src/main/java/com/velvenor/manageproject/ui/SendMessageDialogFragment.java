/*
 * A dialog flow for picking message recipients. While a progress dialog shows, it posts a request
 * for the current user's organisation contacts. When the response arrives it replaces the progress
 * dialog with a multi-choice list of the returned contacts. onCreate captures the user and the
 * host activity, which must be a BaseVolleyActivity for the cast to succeed, and it starts the
 * request. onCreateDialog builds the loading dialog that the response later dismisses. On OK, the
 * checked contacts' ids and names are joined with commas and passed to the target fragment's
 * onActivityResult. A request error, or an empty or unparsable response, leaves the loading dialog
 * showing.
 */
package com.velvenor.manageproject.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.manageproject.R;
import com.velvenor.manageproject.base.BaseVolleyActivity;
import com.velvenor.manageproject.base.CurrentUser;
import com.velvenor.manageproject.common.ApiConst;
import com.velvenor.manageproject.common.VolleyResponse;
import com.velvenor.manageproject.entity.MessageContact;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

public class SendMessageDialogFragment extends DialogFragment
{
    private BaseVolleyActivity activity;
    private AlertDialog loadingDialog;
    private CurrentUser currentUser;
    private ArrayAdapter<MessageContact> adapter;
    private ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // currentUser must be set before loadContacts reads its member code.
        this.currentUser = CurrentUser.newInstance(getActivity());
        this.activity = ((BaseVolleyActivity) getActivity());
        // The request starts here, but its handler dismisses loadingDialog, which only
        // onCreateDialog assigns.
        loadContacts();
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The inflated progress layout is the whole content of the loading dialog.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_progress, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);

        this.loadingDialog = builder.create();

        return this.loadingDialog;
    }

    private void loadContacts() {
        // The request posts type "user" and the member code as orgCode.
        String url = ApiConst.getUrl("/platform/system/sysOrg/getUserOrg.ht");
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "user");
        map.put("orgCode", this.currentUser.getMemberCode());

        this.activity.volleyPost(url, map, new VolleyResponse()
        {
            // Errors are ignored, so the loading dialog is not dismissed.
            @Override
            public void onVolleyError(VolleyError error) {
            }

            @Override
            public void onVolleyResponse(String response) throws JSONException
            {
                SendMessageDialogFragment.this.parseContacts(response);
            }
        });
    }

    private void parseContacts(String json) {
        try {
            // The anonymous TypeToken subclass captures the generic ArrayList<MessageContact>
            // type, so Gson builds MessageContact elements.
            Type type = new TypeToken<ArrayList<MessageContact>>()
            {
            }.getType();
            ArrayList<MessageContact> list = new Gson().fromJson(json, type);
            // A null or empty list shows no choice dialog. Any parse exception is swallowed by the
            // catch below.
            if ((list == null) || (list.size() == 0))
                return;
            showContactsDialog(list);
        } catch (Exception e) {
        }
    }

    private void showContactsDialog(ArrayList<MessageContact> contacts) {
        // the loading dialog is replaced by the contact choice dialog
        this.loadingDialog.dismiss();

        // The adapter is made once. Later calls reuse it and swap its contents for the new list.
        if (this.adapter == null)
        {
            // getView inflates the multichoice row layout, so that row is what gets drawn rather
            // than the singlechoice resource passed to the constructor.
            this.adapter = new ArrayAdapter<MessageContact>(getActivity(), android.R.layout.select_dialog_singlechoice, contacts) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    MessageContact contact = getItem(position);
                    if (convertView == null)
                        convertView = LayoutInflater.from(getContext()).inflate(android.R.layout.select_dialog_multichoice, parent, false);

                    ((TextView)convertView.findViewById(android.R.id.text1)).setText(contact.getName());
                    return convertView;
                }
            };
        } else {
            this.adapter.clear();
            this.adapter.addAll(contacts);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // No item click listener is given. The picks are read from the list view's checked states
        // when OK is pressed.
        builder.setAdapter(this.adapter, null);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                StringBuilder ids = new StringBuilder();
                StringBuilder names = new StringBuilder();
                // Positions are walked from last to first, so the joined strings list the checked
                // contacts in reverse order. For example, checked positions 0 and 2 with ids 5 and
                // 9 give "9,5".
                for (int i = SendMessageDialogFragment.this.adapter.getCount() - 1; i >= 0; i--) {
                    if (!SendMessageDialogFragment.this.listView.isItemChecked(i))
                    {
                        continue;
                    }if (ids.length() > 0)
                        ids.append(",").append(SendMessageDialogFragment.this.adapter.getItem(i).getId());
                    else
                        ids.append(SendMessageDialogFragment.this.adapter.getItem(i).getId());

                    if (names.length() > 0)
                        names.append(",").append(SendMessageDialogFragment.this.adapter.getItem(i).getName());
                    else
                        names.append(SendMessageDialogFragment.this.adapter.getItem(i).getName());

                }

                // Results are delivered only when a target fragment was set, with RESULT_OK.
                if (SendMessageDialogFragment.this.getTargetFragment() != null) {
                    Intent intent = new Intent();
                    // The receiving fragment must read these literal extra keys.
                    intent.putExtra("com.velvenor.managesystem.ui.extra_id", ids.toString());
                    intent.putExtra("com.velvenor.managesystem.ui.extra_name", names.toString());
                    // The target's onActivityResult is called directly, using the request code
                    // given with setTargetFragment.
                    SendMessageDialogFragment.this.getTargetFragment().onActivityResult(SendMessageDialogFragment.this.getTargetRequestCode(), Activity.RESULT_OK, intent);
                }
            }
        });
        AlertDialog dialog = builder.create();

        // The list view is taken from the built dialog before show, so that the choice mode and
        // adapter set next are in place when it appears.
        this.listView = dialog.getListView();
        this.listView.setAdapter(this.adapter);
        // The OK handler reads the checks back from this same listView.
        this.listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        this.listView.setDivider(null);
        // The divider is removed, so rows draw with no separator.
        this.listView.setDividerHeight(-1);

        dialog.setOnShowListener(new DialogInterface.OnShowListener()
        {
            @Override
            public void onShow(DialogInterface dialogInterface)
            {
            }
        });
        // The choice list is its own AlertDialog, separate from the dialog this fragment returned
        // from onCreateDialog.
        dialog.show();
    }
}
