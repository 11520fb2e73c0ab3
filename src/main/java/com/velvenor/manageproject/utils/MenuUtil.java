/*
 * Builds options-menu items, mainly the read-receipt action on a notice screen. setupMenu adds the
 * item, and a click on it asks for confirmation. Only the confirm button posts the receipt through
 * the activity's Volley helper, and the server's answer is then shown as a toast.
 */
package com.velvenor.manageproject.utils;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.manageproject.R;
import com.velvenor.manageproject.base.BaseVolleyActivity;
import com.velvenor.manageproject.base.SuccessMessage;
import com.velvenor.manageproject.common.ApiConst;
import com.velvenor.manageproject.common.VolleyResponse;

/**
 * 菜单工具。
 */
public class MenuUtil {
    /**
     * Adds an item with that id and title (a string resource) at the end of the menu.
     */
    public static MenuItem addMenuItem(Menu menu, int id, int titleRes) {
        return menu.add(Menu.NONE, id, Menu.NONE, titleRes);
    }

    /**
     * 公告详情菜单：要求回执（readReceipt 为 "T"）时加一个“回执”项，点击确认后向服务器发送本公告 id 的回执。
     */
    public static void setupMenu(final BaseVolleyActivity activity, Menu menu, String readReceipt, final String id) {
        // Nothing is added unless the flag is exactly "T" and there is a notice id to confirm; "t"
        // or null both skip the item.
        if (!MyStringUtil.isEqual("T", readReceipt) || MyStringUtil.isEmpty(id)) {
            return;
        }
        MenuItem item = menu.add(Menu.NONE, R.id.menu_read_receipt, Menu.NONE, R.string.widget_read_receipt);
        // Always shown in the action bar instead of the overflow menu.
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                new AlertDialog.Builder(activity)
                        .setMessage(R.string.widget_read_receipt_confirm)
                        .setNegativeButton(android.R.string.cancel, null)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                sendReadReceipt(activity, id);
                            }
                        }).show();
                // Returning true marks the click as handled, so it is not passed on to
                // onOptionsItemSelected.
                return true;
            }
        });
    }

    private static void sendReadReceipt(BaseVolleyActivity activity, String id) {
        String url = ApiConst.getUrl("/velvenorUI/oaManagement/standard/knowledgeManage/"
                + "rDocKnowledgeAccesslog/insertAccessLog.ht");
        // The notice id was already checked as non-empty, so all three parameters are always sent.
        ParamsNotEmpty params = new ParamsNotEmpty().put("id", id).put("type", "mobile").put("readReceipt", "T");
        activity.volleyPost(url, params.getParams(), new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) {
                SuccessMessage message = new Gson().fromJson(response, SuccessMessage.class);
                // Success is result "1". Anything else, or an empty body that Gson reads as null,
                // shows an error toast with the server's message, or with null when there is none.
                if (message != null && MyStringUtil.isEqual("1", message.getResult())) {
                    ToastUtil.showToastById(R.string.widget_read_receipt_sent);
                } else {
                    ToastUtil.showErrorToast(message == null ? null : message.getMessage());
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
            }
        });
    }
}
