/*
 * Phone-number login: the user requests an SMS verification code, which can also be filled in
 * automatically, then sends phone and code as username and password to the mobile login endpoint.
 * A 59-second CountDownTimer keeps the request label disabled while a code is pending, and request
 * errors or a server result of 0 end it early. handler is passed to an SMSContentObserver that
 * lives from initView to onDestroyView, and it fills the code field from message 1. A successful
 * login saves the cookie, updates mCurrentUser and requests the project list through
 * VolleyPostMainPage.
 */
package com.velvenor.manageproject.ui;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.manageproject.R;
import com.velvenor.manageproject.base.Base;
import com.velvenor.manageproject.base.BaseFragment;
import com.velvenor.manageproject.common.ApiConst;
import com.velvenor.manageproject.common.RequestManager;
import com.velvenor.manageproject.common.VolleyPostMainPage;
import com.velvenor.manageproject.common.VolleyResponse;
import com.velvenor.manageproject.entity.Login;
import com.velvenor.manageproject.utils.MyStringUtil;
import com.velvenor.manageproject.utils.ParamsNotEmpty;
import com.velvenor.manageproject.utils.SMSContentObserver;
import com.velvenor.manageproject.utils.SharedPreferencesUtil;
import com.velvenor.manageproject.utils.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.util.Locale;

public class PhoneLoginFragment extends BaseFragment {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_verify_code)
    EditText etTestCode;
    @BindView(R.id.tv_verify_code)
    TextView tvTestCode;
    @BindView(R.id.btn_login)
    Button btnLogin;
    private ProgressDialog progressDialog;
    private SMSContentObserver smsObserver;
    /**
     * Runs for 59 s with one tick per second, and each tick shows the remaining whole seconds; for
     * example, 42,500 ms left shows 42. onFinish re-enables the label.
     */
    CountDownTimer countDownTimer = new CountDownTimer(59 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvTestCode.setText(String.format(Locale.CHINA, "%d秒后重发", millisUntilFinished / 1000));
            tvTestCode.setEnabled(false);
        }

        @Override
        public void onFinish() {
            resetVerifyButton();
        }
    };

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_phone_login;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setBack(true);
        setTitleCustom(R.string.title_phone_login);
        initProgressDialog();

        // Watches the SMS provider and its descendants while the view lives. The observer reports
        // through handler, which fills in the code field.
        smsObserver = new SMSContentObserver(mActivity, handler);
        mActivity.getContentResolver().registerContentObserver(Uri.parse("content://sms/"),
                true, smsObserver);

        tvTestCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestVerifyCode();
            }
        });

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkInput()) {
                    submitLogin();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in initView, so the observer never outlives the view.
        mActivity.getContentResolver().unregisterContentObserver(smsObserver);
        super.onDestroyView();
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only a message 1 carrying a non-null object is used, and its toString becomes the
            // code text.
            if (msg.what == 1 && msg.obj != null) {
                etTestCode.setText(msg.obj.toString());
            }
        }
    };

    private void initProgressDialog() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.logining));
        // The dialog can be cancelled by the user, and a cancelled dialog makes submitLogin's
        // callbacks skip the reply.
        progressDialog.setCancelable(true);
    }

    private void submitLogin() {
        // Cookies are cleared before the request. After a reply, RequestManager.getCookieString()
        // is saved under "cookie" in shared preferences.
        RequestManager.clearCookies();
        String url = ApiConst.getUrl("/mobileLogin.ht");
        ParamsNotEmpty params = new ParamsNotEmpty();
        // The phone number goes in as username and the SMS code as password.
        params.put("username", etPhone.getText().toString());
        params.put("password", etTestCode.getText().toString());
        progressDialog.show();
        mActivity.volleyPost(url, params.getParams(), new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) {
                // The reply is handled only while the dialog still shows. After a user cancel, the
                // cookie is not saved and the result is ignored.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    SharedPreferencesUtil.putString(getActivity(), "cookie", RequestManager.getCookieString());
                    handleLoginResult(response);
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Checks the phone first, then the code, and toasts for the first empty one. Returns true only
     * when both have text.
     */
    private boolean checkInput() {
        boolean result = false;
        if (MyStringUtil.isTextEmpty(etPhone)) {
            ToastUtil.showToast(MyStringUtil.joinResStrings(new int[]{R.string.phone_number, R.string.notEmpty}));
        } else if (MyStringUtil.isTextEmpty(etTestCode)) {
            ToastUtil.showToast(MyStringUtil.joinResStrings(new int[]{R.string.verify_code, R.string.notEmpty}));
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Any exception, including malformed JSON, shows the generic failure toast. isSuccess is a
     * Boolean that is checked for null before unboxing, and a false or null value shows the
     * server's msg.
     */
    private void handleLoginResult(String response) {
        try {
            Login login = new Gson().fromJson(response, Login.class);
            if (login != null) {
                if (login.isSuccess() != null && login.isSuccess()) {
                    ToastUtil.showToastById(R.string.log_in_success);
                    // Stores the profile fields from the reply as the current user before the
                    // project list is requested.
                    mCurrentUser.update("", "", login.getUserName(),
                            login.getUserId() + "", login.getMemberCode(), login.getJobNo(),
                            login.getPicture(), login.getPhoneIdentifyNumber(),
                            login.getDeptCode(), login.getPushClientId(), login.getDeptName(),
                            login.getKeypositionName(), login.getEmail(), login.getMemberName(),
                            login.getMobile(), login.getManageOrgCode(), login.getManageOrgName()
                            , true);
                    new VolleyPostMainPage(this, mActivity).requestProjectList();
                } else {
                    ToastUtil.showToast(login.getMsg());
                }
            }
        } catch (Exception e) {
            ToastUtil.showToastById(R.string.log_in_fail);
        }
    }

    private void requestVerifyCode() {
        // Only emptiness is checked here; the phone format is left to the server.
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            ToastUtil.showToast("请输入手机号");
        } else {
            String url = ApiConst.getUrl("/servlet/loginValidPhoneCode");
            ParamsNotEmpty params = new ParamsNotEmpty();
            params.put("phoneNumber", MyStringUtil.getText(etPhone));
            // The timer starts before the request, so the label is disabled at once. onVolleyError
            // cancels it again.
            countDownTimer.start();
            mActivity.volleyPost(url, params.getParams(), new VolleyResponse() {
                @Override
                public void onVolleyError(VolleyError error) {
                    ToastUtil.showToastById(R.string.request_fail);
                    cancelCountDown();
                }

                @Override
                public void onVolleyResponse(String response) {
                    try {
                        Base base = new Gson().fromJson(response, Base.class);
                        // On result 0, the server message is toasted and the countdown is
                        // cancelled so a new code can be requested at once. Any other result shows
                        // a fixed toast and leaves the countdown running.
                        if (base.getResult() == 0) {
                            String message = base.getMessage();
                            // Reinterprets the message's ISO-8859-1 bytes as UTF-8, which recovers
                            // UTF-8 text that had been read as ISO-8859-1.
                            ToastUtil.showToast(new String(message.getBytes("iso-8859-1"), "UTF-8"));
                            cancelCountDown();
                        } else {
                            ToastUtil.showToast("获取验证码失败");
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        ToastUtil.showToastById(R.string.request_fail);
                    }
                }
            });
        }
    }

    /**
     * CountDownTimer.cancel does not call onFinish, so the label is reset here explicitly.
     */
    private void cancelCountDown() {
        countDownTimer.cancel();
        resetVerifyButton();
    }

    private void resetVerifyButton() {
        tvTestCode.setText("获取验证码");
        tvTestCode.setEnabled(true);
    }
}
