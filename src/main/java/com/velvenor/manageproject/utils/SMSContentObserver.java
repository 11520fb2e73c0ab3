/*
 * Watches SMS changes and checks the newest inbox message. If its body mentions one of three
 * keywords, the first run of six digits is sent to the handler as message what 1. The handler
 * passed to the constructor both runs onChange and receives the code, so it must be non-null for
 * the code to arrive.
 */
package com.velvenor.manageproject.utils;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SMSContentObserver extends ContentObserver {
    private Context context;
    private Handler handler;

    /**
     * Creates a content observer.
     *
     * @param handler The handler to run {@link #onChange} on, or null if none.
     */
    public SMSContentObserver(Context context, Handler handler) {
        super(handler);
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        LogUtil.debug("XXXXXXXXXXXXXXXX", uri.toString());
        // Changes reported on the raw URI are ignored, so the inbox is queried only for other
        // change URIs.
        if (uri.toString().equals("content://sms/raw")) {
            return;
        }
        Uri inboxUri = Uri.parse("content://sms/inbox");
        // Sorting by date descending puts the newest message first, and only that one is checked.
        Cursor cursor = context.getContentResolver().query(inboxUri, null, null, null, "date desc");
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                String address = cursor.getString(cursor.getColumnIndex("address"));
                String body = cursor.getString(cursor.getColumnIndex("body"));
                if(MyStringUtil.isEmpty(body)){
                    cursor.close();
                    return;
                }
                if (!body.contains("northwind")&&!body.contains("fabrikam")&&!body.contains("tailspin")) {
                    cursor.close();
                    return;
                }
                // 提取6位验证码
                Pattern p = Pattern.compile("(\\d{6})");
                Matcher m = p.matcher(body);
                // group(0) is the first six consecutive digits. For example, "code 123456, valid"
                // gives 123456, and a longer run such as 12345678 also gives 123456.
                if (m.find()) {
                    String verificationCode = m.group(0);
                    handler.obtainMessage(1, verificationCode).sendToTarget();
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
    }
}
