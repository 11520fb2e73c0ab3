/*
 * Adds user feedback for a form-style screen on top of the result tracking. The server's message
 * is shown as a toast, and on success the given activity reports RESULT_OK and closes.
 */
package com.velvenor.manageproject.common;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.velvenor.manageproject.R;
import com.velvenor.manageproject.base.BaseOriginal;
import com.velvenor.manageproject.base.BaseVolleyActivity;
import com.velvenor.manageproject.utils.ToastUtil;

import org.json.JSONException;

public class SimpleReturnResponse extends SimpleResponse {
    private BaseVolleyActivity activity;

    private SimpleReturnResponse() {
    }

    /**
     * The private no-argument constructor leaves activity unset, so this is the only way to build
     * one from outside the class.
     */
    public SimpleReturnResponse(final BaseVolleyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVolleyError(final VolleyError e) {
        // super sets the result to 3 first. This toast comes on top of the error toast that
        // VolleyResponse.onErrorResponse shows before calling this method.
        super.onVolleyError(e);

        ToastUtil.showToastById(R.string.request_fail);
    }

    @Override
    public void onVolleyResponse(final String s) throws JSONException {
        // super must run first, because isSuccess below reads the result it stores; the body is
        // parsed again here only to read the message.
        super.onVolleyResponse(s);
        BaseOriginal<String> baseOriginal = inflate(s);
        ToastUtil.showToast(baseOriginal.getMessage());
        if (isSuccess()) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();

        }
    }
}
