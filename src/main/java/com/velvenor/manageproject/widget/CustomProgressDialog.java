/*
 * Builds a title-less dialog from a layout with one message line, shown centred on a transparent
 * window. createDialog also records the activity as owner, and setMessage returns the dialog so
 * calls can be chained.
 */
package com.velvenor.manageproject.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import com.velvenor.manageproject.R;

/**
 * 等待对话框：转圈加一行文字，居中，不可点外面关闭（返回键可关）。
 */
public class CustomProgressDialog extends Dialog {
    private TextView tvMessage;

    public CustomProgressDialog(Context context) {
        super(context);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.widget_custom_progress_dialog);
        tvMessage = (TextView) findViewById(R.id.tv_progress_dialog_message);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background leaves only the layout's own drawing visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.CENTER);
        }
        setCanceledOnTouchOutside(false);
    }

    public static CustomProgressDialog createDialog(Activity activity) {
        CustomProgressDialog dialog = new CustomProgressDialog(activity);
        dialog.setOwnerActivity(activity);
        return dialog;
    }

    /**
     * Empty text hides the line.
     */
    public CustomProgressDialog setMessage(String message) {
        if (tvMessage != null) {
            tvMessage.setText(message);
            // Example: null or "" hides the line; "Loading" shows it.
            tvMessage.setVisibility(message == null || message.length() == 0 ? TextView.GONE : TextView.VISIBLE);
        }
        return this;
    }
}
