/*
 * Shows short toasts through the application context, so callers need no activity.
 */
package com.velvenor.manageproject.utils;

import android.widget.Toast;

import com.velvenor.manageproject.common.MyApplication;

public class ToastUtil {
    public static void showToast(String text) {
        // Empty text shows nothing here. showToastOrDefault, by contrast, always shows a toast,
        // falling back to the default text, or to an empty string when both are null or empty.
        if (MyStringUtil.isEmpty(text)) {
            return;
        }
        Toast.makeText(MyApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showToastOrDefault(String text, String defaultText) {
        if (text == null) {
            text = "";
        }
        if (defaultText == null) {
            defaultText = "";
        }

        text = MyStringUtil.isEmpty(text) ? defaultText : text;

        Toast.makeText(MyApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showErrorToast(String text) {
        showToastOrDefault(text, "操作失败!");
    }

    public static void showToastById(int id) {
        Toast.makeText(MyApplication.getInstance(), id, Toast.LENGTH_SHORT).show();
    }
}
