/*
 * Parses the prompt-message reply with Gson, saves the counts through HintNumber and only then
 * calls back, so the caller redraws from the stored values.
 */
package com.velvenor.manageproject.entity;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.manageproject.base.BaseOriginal;
import com.velvenor.manageproject.base.BaseVolleyActivity;
import com.velvenor.manageproject.common.VolleyResponse;

import java.util.HashMap;

/**
 * Handles the reply of the prompt-message request (mobilePromptMessage.ht): result 1 with data, a
 * map from function number to the count of items waiting there, e.g. {"3":2}. The counts are
 * stored in HintNumber, then the caller redraws its menus. The counts are a side line of the
 * screen, so a failed request shows no error.
 */
public class HintResponse extends VolleyResponse {
    private final BaseVolleyActivity activity;
    private final CallBack callBack;

    public HintResponse(BaseVolleyActivity activity, CallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
    }

    @Override
    public void onVolleyResponse(String s) {
        // The TypeToken keeps the generic map type, which a plain class literal would lose to
        // erasure.
        BaseOriginal<HashMap<String, Integer>> original = new Gson().fromJson(s,
                new TypeToken<BaseOriginal<HashMap<String, Integer>>>() {
                }.getType());
        // A reply that parses to null or carries another result leaves the stored counts untouched
        // and skips the callback.
        if (original == null || original.getResult() != 1) {
            return;
        }
        // HintNumber takes the application context from the activity, so storing the counts does
        // not tie them to this activity.
        HintNumber.newInstance(activity).setNumbers(original.getData());
        if (callBack != null) {
            callBack.onSuccess();
        }
    }

    @Override
    public void onVolleyError(VolleyError e) {
        // The counts from the last reply stay; VolleyResponse has already logged the error.
    }

    @Override
    public boolean ifToastError() {
        // Returning false keeps VolleyResponse from showing a toast when this request fails.
        return false;
    }

    public interface CallBack {
        void onSuccess();
    }
}
