/*
 * Decides at start-up whether the stored user can be logged in silently. With a stored login and a
 * network, it posts the saved name, password and device id to the mobile login endpoint. A
 * successful reply refreshes the stored profile, optionally logs into the extra service, and hands
 * off to VolleyPostMainPage to load the project list. Each of these ends in goToLogin: a missing
 * login, no network, a request error, an unsuccessful reply, or an exception while handling the
 * reply.
 */
package com.velvenor.manageproject.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.manageproject.R;
import com.velvenor.manageproject.base.BaseVolleyActivity;
import com.velvenor.manageproject.base.CurrentUser;
import com.velvenor.manageproject.common.ApiConst;
import com.velvenor.manageproject.common.RequestManager;
import com.velvenor.manageproject.common.VolleyPostMainPage;
import com.velvenor.manageproject.common.VolleyResponse;
import com.velvenor.manageproject.entity.Login;
import com.velvenor.manageproject.utils.LogUtil;
import com.velvenor.manageproject.utils.MyUtils;
import com.velvenor.manageproject.utils.SharedPreferencesUtil;

import java.util.HashMap;

import org.json.JSONException;

public class SplashFragment extends Fragment {
    private CurrentUser currentUser;
    private BaseVolleyActivity activity;

    public SplashFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The host activity must be a BaseVolleyActivity, because its volleyPost sends the login
        // request.
        activity = (BaseVolleyActivity) getActivity();
        currentUser = CurrentUser.newInstance(getActivity());
        if (currentUser.isLogin()) {
            attemptLogin();
        } else {
            goToLogin();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        return inflater.inflate(R.layout.fragment_splah, container, false);
    }

    /**
     * Shows the login-needed toast, opens LoginActivity and finishes the host, so going back does
     * not return to the splash screen.
     */
    private void goToLogin() {
        Toast.makeText(getActivity(), R.string.msg_login_needed, Toast.LENGTH_SHORT).show();
        startActivity(new Intent(getActivity(), LoginActivity.class));
        getActivity().finish();
    }

    private void attemptLogin() {
        // Without a network, the network toast is followed by the login-needed toast from
        // goToLogin.
        if (!MyUtils.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(), R.string.msg_network_error, Toast.LENGTH_SHORT).show();
            goToLogin();
        } else {
            String url = ApiConst.getUrl("/mobileLogin.ht");
            HashMap<String, String> params = new HashMap<>();
            params.put("username", currentUser.getName());
            params.put("password", currentUser.getPassword());
            params.put("phoneIdentifyNumber", MyUtils.getDeviceId(getActivity()));
            // The reply is handled in onResponse; onVolleyResponse is left empty.
            activity.volleyPost(url, params, new VolleyResponse() {
                @Override
                public void onVolleyResponse(String response) throws JSONException {
                }

                @Override
                public void onResponse(String response) {
                    handleLoginResponse(response);
                }

                @Override
                public void onVolleyError(VolleyError error) {
                    goToLogin();
                }
            });
        }
    }

    private void handleLoginResponse(String response) {
        // The cookie is stored before the reply is parsed, so it is saved whether or not the login
        // succeeds.
        SharedPreferencesUtil.putString(getActivity(), "cookie", RequestManager
                .getCookieString());
        LogUtil.info("SplashFragment", "response=" + response);
        try {
            final Login login = new Gson().fromJson(response, Login.class);
            // isSuccess returns a nullable Boolean, so it is checked for null before unboxing.
            if ((login != null) && (login.isSuccess() != null) && login.isSuccess
                    ()) {
                // Keeps the saved name and password and replaces the profile fields with those
                // from the reply. The numeric user id becomes a String through concatenation with
                // an empty string.
                currentUser.update(currentUser.getName(), currentUser.getPassword(), login
                        .getUserName(), login.getUserId() + "", login.getMemberCode(),
                        login.getJobNo(), login.getPicture(), login
                                .getPhoneIdentifyNumber(), login.getDeptCode(), login
                                .getPushClientId(), login.getDeptName(), login
                                .getKeypositionName(), login.getEmail(), login
                                .getMemberName(), login.getMobile(), login
                                .getManageOrgCode(), login.getManageOrgName(), true);
                // The extra service login runs only when MyUtils reports it enabled, using the
                // base URL and the same credentials.
                if (MyUtils.isServiceLoginEnabled(activity) && (currentUser != null)) {
                    MyUtils.initService(ApiConst.getBaseUrl());
                    MyUtils.loginService(currentUser.getName(), currentUser.getPassword());
                }
                new VolleyPostMainPage(SplashFragment.this, activity).requestProjectList();
            } else {
                goToLogin();
            }
        } catch (Exception e) {
            // Any failure while parsing or updating is logged and treated like a failed login.
            LogUtil.error("SplashFragment", "errorMsg", e);
            goToLogin();
        }
    }
}
