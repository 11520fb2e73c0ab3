/*
 * Tracks a request's outcome in one int: the server's result code after a response, 3 after a
 * transport error, and 0 before either callback has run. isSuccess is therefore false in the last
 * two cases.
 */
package com.velvenor.manageproject.common;

import com.android.volley.VolleyError;
import com.velvenor.manageproject.base.BaseOriginal;

import org.json.JSONException;

/**
 * 简单回复, result为1表示成功
 */
public class SimpleResponse extends VolleyResponse {
    private int result;

    public boolean isSuccess() {
        return result == 1;
    }

    private void setResult(int result) {
        this.result = result;
    }

    @Override
    public void onVolleyError(VolleyError e) {
        setResult(3);
    }

    @Override
    public void onVolleyResponse(String s) throws JSONException {
        BaseOriginal<String> baseOriginal = inflate(s);

        setResult(baseOriginal.getResult());
    }
}
