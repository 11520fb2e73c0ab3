/*
 * Runs the repeating keep sign in three parts: setAlarmEnabled schedules or cancels the alarm,
 * isAlarmSet checks whether it exists, and onReceive posts one sign each time it fires. The three
 * stay linked only because they all build the same intent with the same request code. Each sign is
 * fire and forget: onReceive returns before the reply comes, and only a successful reply records
 * the time.
 */
package com.velvenor.manageproject.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.velvenor.manageproject.R;
import com.velvenor.manageproject.common.ApiConst;
import com.velvenor.manageproject.common.RequestManager;
import com.velvenor.manageproject.entity.Success;
import com.velvenor.manageproject.utils.LogUtil;
import com.velvenor.manageproject.utils.MyUtils;
import com.velvenor.manageproject.utils.ParamsNotEmpty;
import com.velvenor.manageproject.utils.SharedPreferencesUtil;

import java.util.Map;

/**
 * 外勤保持 (keep sign): while switched on in the sign screen, an alarm every KEEP_INTERVAL sends a
 * "keep" sign with the period's OUT_ID and the Wi-Fi seen, and notes the time in
 * LAST_AUTO_SIGN_MILLIS. Whether the alarm is on is whether its PendingIntent exists.
 */
public class AlarmReceiver extends BroadcastReceiver {
    /**
     * The alarm's intent carries this action, and onReceive ignores any intent with a different
     * action.
     */
    public static final String ACTION_KEEP_SIGN = "com.velvenor.manageproject.action.KEEP_SIGN";
    /**
     * Half an hour, used both as the delay before the first firing and as the repeat period.
     */
    public static final long KEEP_INTERVAL = AlarmManager.INTERVAL_HALF_HOUR;
    /**
     * Using the same request code and intent in every getBroadcast call makes them all refer to
     * one PendingIntent, which is how isAlarmSet and cancelling find the alarm that
     * setAlarmEnabled created.
     */
    private static final int REQUEST_CODE = 0;

    /**
     * The intent that identifies the alarm; if its class or action changed, isAlarmSet and
     * cancelling would miss an alarm that was set earlier.
     */
    private static Intent newIntent(Context context) {
        return new Intent(context, AlarmReceiver.class).setAction(ACTION_KEEP_SIGN);
    }

    public static boolean isAlarmSet(Context context) {
        // FLAG_NO_CREATE returns null instead of creating a PendingIntent, so this check has no
        // side effects. FLAG_IMMUTABLE is included because recent Android versions require a
        // mutability flag.
        return PendingIntent.getBroadcast(context, REQUEST_CODE, newIntent(context),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE) != null;
    }

    public static void setAlarmEnabled(Context context, boolean enabled) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (enabled) {
            // FLAG_UPDATE_CURRENT reuses the existing PendingIntent, and setting an alarm with the
            // same PendingIntent replaces the old one, so enabling twice leaves one schedule, not
            // two.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, REQUEST_CODE, newIntent(context),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // ELAPSED_REALTIME_WAKEUP counts from boot and wakes the device, so changes to the
            // wall clock don't shift it. The first sign comes one interval after enabling (enabled
            // at 10:00, first at about 10:30), and the system may batch or delay repeating alarms.
            alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + KEEP_INTERVAL, KEEP_INTERVAL, pendingIntent);
        } else {
            // Looks the PendingIntent up without creating it, so disabling when nothing is set
            // does nothing.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, REQUEST_CODE, newIntent(context),
                    PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
            if (pendingIntent != null) {
                alarmManager.cancel(pendingIntent);
                // Cancelled so that isAlarmSet reads false again.
                pendingIntent.cancel();
            }
        }
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        if (!ACTION_KEEP_SIGN.equals(intent.getAction())) {
            return;
        }
        // The callbacks below run after onReceive has returned, so they hold the application
        // context rather than the receiver's.
        final Context appContext = context.getApplicationContext();
        ParamsNotEmpty p = new ParamsNotEmpty();
        // No position is fetched for a keep sign; the unknown-position text is sent in its place.
        p.put("location", appContext.getString(R.string.unknownPosition));
        p.put("checkType", "keep");
        p.put("wifiInfo", MyUtils.formatWifiInfo(MyUtils.getWifiInfo(appContext)));
        p.put("ifReplenish", "F");
        p.put("hasImage", "0");
        // Links the keep sign to the field period stored under OUT_ID, falling back to the given
        // default when nothing is stored.
        p.put("outId", SharedPreferencesUtil.getString(appContext, "OUT_ID", ""));
        // The map is taken once here and returned from getParams, so the request always posts this
        // same snapshot.
        final Map<String, String> params = p.getParams();
        StringRequest request = new StringRequest(Request.Method.POST,
                ApiConst.getUrl("/velvenorUI/hrManagement/standard/attendanceManage/attendanceCheck/save_andriod.ht"),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // A reply that cannot be read as Success is logged and leaves success
                        // null, so it counts as a failure.
                        Success success = null;
                        try {
                            success = new Gson().fromJson(response, Success.class);
                        } catch (Exception e) {
                            LogUtil.error("keep sign reply", e);
                        }
                        // Only success 1 updates LAST_AUTO_SIGN_MILLIS; failures, unreadable
                        // replies and network errors leave the stored time as it was.
                        if (success != null && success.getSuccess() == 1) {
                            SharedPreferencesUtil.putLong(appContext, "LAST_AUTO_SIGN_MILLIS", System.currentTimeMillis());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtil.error("keep sign", error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
        request.setRetryPolicy(RequestManager.getRetryPolicy());
        // The request joins the shared request queue with this class as its tag.
        RequestManager.addToRequestQueue(request, AlarmReceiver.class);
    }
}
