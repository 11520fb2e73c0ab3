/*
 * Base listener for Volley string requests that does the shared work before passing control to the
 * two abstract hooks. Both paths dismiss the shared progress indicator and record a state. A body
 * containing the XHTML namespace, or an error message mentioning too many redirects, counts as an
 * expired session and brings up a relogin dialog. Exceptions thrown by the hooks are caught and
 * logged, so they never reach Volley.
 */
package com.velvenor.manageproject.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.manageproject.R;
import com.velvenor.manageproject.base.BaseOriginal;
import com.velvenor.manageproject.ui.SplashActivity;
import com.velvenor.manageproject.utils.LogUtil;
import com.velvenor.manageproject.utils.MyUtils;
import com.velvenor.manageproject.utils.ToastUtil;

import org.json.JSONException;

public abstract class VolleyResponse implements Response.ErrorListener, Response.Listener<String> {
    private static final int STATUS_RESPONSE = 1;
    private static final int STATUS_ERROR = 2;
    private static final int STATE_IS_EXCUTE = 0;
    private int state;
    private Context mContext;

    public VolleyResponse() {
        state = STATE_IS_EXCUTE;
    }

    @Deprecated
    public static <T> BaseOriginal<T> inflate(String s) {
        return new Gson().fromJson(s, new TypeToken<BaseOriginal<T>>() {
        }.getType());
    }

    /**
     * Must be set before any response that triggers reLogin, because both the dialog and the
     * restart intent are built from this context.
     */
    public void setContext(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onErrorResponse(VolleyError e) {
        changeState(STATUS_ERROR);
        MyUtils.dismissProgress();
        LogUtil.error("error", e);
        if (e != null && e.networkResponse != null) {
            LogUtil.debug("HttpStatusCode=" + e.networkResponse.statusCode);
            // A 302 is only logged; the relogin decision comes from the message check below.
            if (e.networkResponse.statusCode == 302) {
                LogUtil.debug("302重定向");

            }
        }
        if (e!=null&&e.getMessage() != null) {
            String erorMessage = e.getMessage();
            LogUtil.error("erorMessage=" + erorMessage);
            // A redirect loop reported through this message text triggers the relogin dialog, and
            // the error toast and onVolleyError still follow.
            if (erorMessage.contains("Too many redirects")) {
                reLogin();
            }
        }
        if (ifToastError() && e!=null) {
            // Only a TimeoutError with no HTTP response gets the timeout text. Every other error,
            // with or without a status code, gets the generic network message.
            if (e.networkResponse == null) {
                if (e.getClass().equals(TimeoutError.class)) {
                    ToastUtil.showToastById(R.string.tips_timeoutError);
                } else {
                    ToastUtil.showToastById(R.string.network_error);
                }
            } else {
                ToastUtil.showToastById(R.string.network_error);
            }
        }
        // Exceptions from the subclass hook are logged and swallowed, so Volley's delivery carries
        // on.
        try {
            onVolleyError(e);
        } catch (Exception exception) {
            LogUtil.error("onErrorResponse", exception);
        }

    }

    private void changeState(int newState) {
        state = newState;
    }

    /**
     * Override to return false to suppress the error toasts; relogin and onVolleyError still run.
     */
    public boolean ifToastError() {
        return true;
    }

    @Override
    public void onResponse(String s) {
        MyUtils.dismissProgress();
        changeState(STATUS_RESPONSE);
        LogUtil.info("response=", s);
        // An XHTML page in place of JSON is taken as the server's login page, so the subclass hook
        // is skipped and the user is sent to log in again.
        if (s != null && s.contains("http://www.w3.org/1999/xhtml")) {
            reLogin();
        } else {
            try {
                onVolleyResponse(s);
            } catch (JSONException e) {
                LogUtil.error("Jsonerror=", e);
                onJsonException();
            } catch (Exception e) {
                LogUtil.error("error=", e);
            }
        }
    }

    protected void onJsonException() {
        ToastUtil.showToastById(R.string.tips_jsonexpection);
    }

    private void reLogin() {
        // The dialog cannot be cancelled, so OK is the only way out; it exits the app through
        // AppManager and starts SplashActivity from mContext.
        new AlertDialog.Builder(mContext)
                .setMessage(R.string.tips_relogin)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppManager.getInstance().exitApp();
                        mContext.startActivity(new Intent(mContext,
                                SplashActivity.class));
                    }
                }).setCancelable(false).show();
    }

    /**
     * @return 0正在执行，1返回正常，2返回异常
     */
    public int getState() {
        return state;
    }

    public abstract void onVolleyError(VolleyError e);

    public abstract void onVolleyResponse(String s)
            throws JSONException;
}
