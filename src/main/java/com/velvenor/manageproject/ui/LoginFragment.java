/*
 * Login screen that fills in saved credentials, checks the input, posts the username and password
 * to the login endpoint and, on success, stores the user profile and asks for the project list.
 * onCreate reads the saved name and password from CurrentUser. onCreateView builds the form
 * through initViews, which wires the clear and show-password buttons, the keyboard-aware animation
 * and the navigation links. login checks the fields, requestLogin sends the request through the
 * host SingleFragmentActivity, and handleLoginResponse parses the reply. A development mode,
 * switched by a special username, shows a test entry and an account picker that fills in stored
 * credentials.
 */
package com.velvenor.manageproject.ui;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.manageproject.R;
import com.velvenor.manageproject.base.BaseParams;
import com.velvenor.manageproject.base.CurrentUser;
import com.velvenor.manageproject.base.SingleFragmentActivity;
import com.velvenor.manageproject.base.TestActivity;
import com.velvenor.manageproject.common.ApiConst;
import com.velvenor.manageproject.common.RequestManager;
import com.velvenor.manageproject.common.VolleyPostMainPage;
import com.velvenor.manageproject.common.VolleyResponse;
import com.velvenor.manageproject.entity.Login;
import com.velvenor.manageproject.utils.LogUtil;
import com.velvenor.manageproject.utils.MyUtils;
import com.velvenor.manageproject.utils.SharedPreferencesUtil;
import com.velvenor.manageproject.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;

/**
 * 登录Fragment
 */
public class LoginFragment extends Fragment {
    protected static final String TAG = LoginFragment.class.getSimpleName();
    /**
     * Host activity, cast in onCreate; it sends the login request and is used for the
     * development-mode checks and the dialogs.
     */
    private SingleFragmentActivity activity;
    /**
     * The username and password fields first hold the saved credentials for initViews to show;
     * login later overwrites them with the trimmed field text that requestLogin sends.
     */
    private String username;
    private String password;
    private EditText usernameInput, passwordInput;
    private CheckBox rememberCheckBox;
    private CurrentUser currentUser;
    /**
     * Created in initViews; in requestLogin's callbacks, whether it is still showing decides
     * whether the reply is handled at all.
     */
    private ProgressDialog progressDialog;
    private ImageView togglePasswordButton;
    private ImageView clearUsernameButton, clearPasswordButton;
    private ImageView logoView;
    private View rootView;
    private LinearLayout formLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Loaded here, before onCreateView, because initViews copies username and password into
        // the input fields.
        currentUser = CurrentUser.newInstance(getActivity());
        username = currentUser.getName();
        password = currentUser.getPassword();
        // The host must be a SingleFragmentActivity, otherwise this cast throws
        // ClassCastException.
        activity = (SingleFragmentActivity) getActivity();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_login, container, false);

        initViews(rootView);

        return rootView;
    }

    private void initViews(View v) {
        usernameInput = (EditText) v.findViewById(R.id.login_username_input);
        clearUsernameButton = (ImageView) v.findViewById(R.id.button_clear_username);
        clearPasswordButton = (ImageView) v.findViewById(R.id.button_clear_password);
        togglePasswordButton = (ImageView) v.findViewById(R.id.button_toggle_password);
        logoView = (ImageView) v.findViewById(R.id.icon_app);
        passwordInput = (EditText) v.findViewById(R.id.login_password_input);
        rememberCheckBox = (CheckBox) v.findViewById(R.id.checkbox_remember);
        ScrollView scrollView = (ScrollView) v.findViewById(R.id.scrollView);
        formLayout = (LinearLayout) v
                .findViewById(R.id.login_form_container);
        LinearLayout scrollContainerLayout = (LinearLayout) v
                .findViewById(R.id.scrollview_container);

        RelativeLayout bottomContainer = (RelativeLayout) v
                .findViewById(R.id.bottom_container);

        // Both clear buttons start hidden; the text watchers below show them once their field has
        // text.
        clearUsernameButton.setVisibility(View.GONE);
        clearPasswordButton.setVisibility(View.GONE);
        clearUsernameButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                usernameInput.setText("");
            }
        });
        clearPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordInput.setText("");
            }
        });
        togglePasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an input type exactly equal to the visible-password variation counts as
                // "shown"; any other type, including the layout's initial one, switches to
                // visible, and the visible type switches back to masked class-text password.
                passwordInput.setInputType(passwordInput.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                        ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                // The icon is chosen after the switch, so a visible password shows icon_no_eye and
                // a masked one shows icon_eye.
                togglePasswordButton
                        .setImageResource(passwordInput.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD ? R.drawable.icon_no_eye : R.drawable.icon_eye);
            }
        });

        usernameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so the clear button appears as soon as there is any text
                // and disappears when the field is emptied.
                clearUsernameButton.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            }
        });
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                clearPasswordButton.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            }
        });
        passwordInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the IME "done" action submits; other actions return false, so the default
                // keyboard handling still applies.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    login();
                    handled = true;
                }
                return handled;
            }
        });
        // The watchers are registered before these calls, so prefilled values also make their
        // clear buttons visible.
        usernameInput.setText(username);
        passwordInput.setText(password);
        scrollView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {

                // A layout change counts as keyboard movement only if the height changes by more
                // than a tenth of the screen; for example, on a 1920-pixel screen the threshold is
                // 192. A zero threshold or a zero bottom, as in the first layout pass, is ignored.
                int offset = MyUtils.getScreenHeight(activity) / 10;
                if (offset == 0 || oldBottom == 0 || bottom == 0) {
                    return;
                }
                if (oldBottom != bottom) {
                    if (oldBottom - bottom > offset) { // 软键盘弹出
                        // Reuses offset as the distance the form's bottom edge lies past the new
                        // bottom; for example, 1200 − 1000 = 200 moves the form up 200 pixels. A
                        // negative value means the form already fits, so nothing moves.
                        offset = formLayout.getBottom() - bottom;
                        if (offset >= 0) {
                            ObjectAnimator mAnimator = ObjectAnimator.ofFloat(formLayout, "translationY", 0f, -offset);
                            mAnimator.setDuration(300);
                            mAnimator.setInterpolator(new LinearInterpolator());
                            mAnimator.start();
                            MyUtils.hideScaleAnimation(logoView, 0.6f);
                        }
                    } else if (bottom - oldBottom > offset) { // 按下返回键或收起软键盘
                        // Starts from the current translation rather than from the value used
                        // going up, so a half-finished upward move still returns smoothly to zero.
                        ObjectAnimator mAnimator = ObjectAnimator.ofFloat(formLayout, "translationY", formLayout.getTranslationY(), 0f);
                        mAnimator.setDuration(300);
                        mAnimator.setInterpolator(new LinearInterpolator());
                        mAnimator.start();
                        MyUtils.showScaleAnimation(logoView, 0.6f);
                    }
                }
            }
        });

        // Both setup methods run here and again from login after development mode is toggled, so
        // the test entry and the picker follow the current mode.
        setupTestEntry(v);
        setupAccountPicker(v);
        TextView attendanceView = (TextView) v.findViewById(R.id.attendance);
        attendanceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AttendanceOutlineActivity.class));
            }
        });

        v.findViewById(R.id.login_button).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                login();
            }
        });
        TextView phoneLoginView = (TextView) v.findViewById(R.id.phonelogin);
        phoneLoginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneLoginActivity.newInstance(LoginFragment.this, PhoneLoginActivity.class, new BaseParams(), 1);
            }
        });
        // Built here so that it exists before any button or keyboard action can reach login.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.logining));
        // Back can dismiss the dialog; a dismissed dialog makes requestLogin's callbacks drop the
        // reply.
        progressDialog.setCancelable(true);
    }

    private void setupTestEntry(View v) {
        TextView testView = (TextView) v.findViewById(R.id.test);
        // The test entry is shown and clickable only in development mode; otherwise it is removed
        // from the layout.
        if (MyUtils.isDevelopMode(activity)) {
            testView.setVisibility(View.VISIBLE);
            testView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(activity, TestActivity.class));

                }
            });
        } else {
            testView.setVisibility(View.GONE);
        }
    }

    private void login() {
        // Both values are trimmed, so input made only of spaces counts as empty.
        username = usernameInput.getText().toString().trim();
        password = passwordInput.getText().toString().trim();

        if (TextUtils.isEmpty(username)) {
            Toast.makeText(getActivity(), R.string.error_no_username, Toast.LENGTH_SHORT).show();
            usernameInput.setFocusable(true);
        } else {
            // Each login with this name, in any letter case, flips development mode. The flip
            // happens before the password check, so it takes effect even with no password; if a
            // password is present, a login with this name is still sent.
            if (username.equalsIgnoreCase("#.dev")) {
                MyUtils.setDevelopMode(activity, !MyUtils.isDevelopMode(activity));
                setupAccountPicker(rootView);
                setupTestEntry(rootView);
            }
            if (TextUtils.isEmpty(password)) {
                Toast.makeText(getActivity(), R.string.error_no_password, Toast.LENGTH_SHORT).show();
                passwordInput.setFocusable(true);
            } else {
                requestLogin();
            }
        }
    }

    private void requestLogin() {
        // Existing cookies are cleared first so the login request carries no earlier session.
        RequestManager.clearCookies();
        String url = ApiConst.getUrl("/mobileLogin.ht");
        HashMap<String, String> p = new HashMap<String, String>();
        p.put("username", username);
        p.put("password", password);
        // When offline, only a toast is shown: no dialog appears and no request is sent.
        if (!MyUtils.isNetworkAvailable(getActivity())) {
            ToastUtil.showToastById(R.string.network_unavailable);
        } else {
            progressDialog.show();
            activity.volleyPost(url, p, new VolleyResponse() {
                @Override
                public void onVolleyResponse(String response) throws JSONException {
                    // If the user cancelled the dialog, the reply is ignored: no cookie is saved
                    // and nothing is parsed.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        // The new cookie is stored under "cookie" before the reply is parsed, so
                        // it is kept even when the server reports a failed login.
                        SharedPreferencesUtil.putString(getActivity(), "cookie", RequestManager.getCookieString());
                        handleLoginResponse(response);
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
    }

    private void handleLoginResponse(String response) {
        LogUtil.debug(TAG, "response=" + response);
        MyUtils.dismissProgress();
        Login login;
        try {
            Gson gson = new Gson();
            // Gson returns null for an empty reply, and in that case nothing is shown.
            login = gson.fromJson(response, Login.class);
            if (login != null) {
                // isSuccess returns a Boolean that may be null; null or false both fall through to
                // the server's message.
                if (login.isSuccess() != null && login.isSuccess()) {
                    Toast.makeText(getActivity(), R.string.log_in_success, Toast.LENGTH_SHORT).show();
                    // The profile fields are saved in both branches. Only when "remember" is
                    // checked are the typed name and password kept; otherwise blanks are stored,
                    // so the next onCreate fills in empty fields.
                    if (rememberCheckBox.isChecked()) {
                        currentUser.update(username, password, login.getUserName(),
                                login.getUserId() + "", login.getMemberCode(), login.getJobNo(),
                                login.getPicture(), login.getPhoneIdentifyNumber(),
                                login.getDeptCode(), login.getPushClientId(), login.getDeptName(),
                                login.getKeypositionName(), login.getEmail(), login.getMemberName(),
                                login.getMobile(), login.getManageOrgCode(), login.getManageOrgName()
                                , true);
                    } else {
                        currentUser.update("", "", login.getUserName(),
                                login.getUserId() + "", login.getMemberCode(), login.getJobNo(),
                                login.getPicture(), login.getPhoneIdentifyNumber(),
                                login.getDeptCode(), login.getPushClientId(), login.getDeptName(),
                                login.getKeypositionName(), login.getEmail(), login.getMemberName(),
                                login.getMobile(), login.getManageOrgCode(), login.getManageOrgName()
                                , true);
                    }
                    // In development mode, the server address and the credentials that just worked
                    // are also saved.
                    if (MyUtils.isDevelopMode(activity)) {
                        MyUtils.savePath(ApiConst.serverUrl);
                        MyUtils.saveName(username, password);
                    }
                    // After a successful login, the flow continues by requesting the project list
                    // for this fragment and its host.
                    new VolleyPostMainPage(this, activity).requestProjectList();
                } else {
                    Toast.makeText(getActivity(), login.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            // Any exception thrown while parsing or saving, including malformed JSON, ends in a
            // generic internal-error toast.
            LogUtil.error(TAG, "errorMsg", e);
            Toast.makeText(getActivity(), R.string.error_inner, Toast.LENGTH_SHORT).show();
        }
    }

    private void setupAccountPicker(View v) {
        ImageView pickerView = (ImageView) v.findViewById(R.id.username_picker);
        // The picker reacts to taps only in development mode; otherwise its listener is removed,
        // so a picker set up earlier stops working after the mode is turned off.
        if (MyUtils.isDevelopMode(activity)) {
            pickerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAccountDialog(MyUtils.loadNameMap());
                }
            });
        } else {
            pickerView.setOnClickListener(null);
        }

    }

    private void showAccountDialog(final LinkedHashMap<String, String> accounts) {
        // With no stored accounts (null or empty), no dialog is shown.
        if (accounts == null || accounts.size() == 0) {
            return;
        }

        ArrayList<String> names = new ArrayList<String>(accounts.keySet());
        // Sorts with String.compareTo: case-sensitive and by character code, so "Zed" comes before
        // "amy".
        Collections.sort(names, new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                return compareNames((String) lhs, (String) rhs);
            }

            public int compareNames(String lhs, String rhs) {
                return lhs.compareTo(rhs);
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Select One Name:");
        final ArrayAdapter adapter = new ArrayAdapter(activity, android.R.layout
                .select_dialog_singlechoice);
        adapter.addAll(names);
        builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The item is read back from the adapter, so the sorted position maps to the right
                // map key; the map value for that key becomes the password.
                String username = (String) adapter.getItem(which);
                usernameInput.setText(username);
                passwordInput.setText(accounts.get(username));
            }
        });
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with non-null data refills the form; request code 2 reads the extra keys
        // defined by RegisterFragment, and code 1 reads those defined by RetrievePasswordFragment.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 2
                    && data != null) {
                String userName = data.getStringExtra(RegisterFragment.EXTRA_USER_NAME);
                String userPwd = data.getStringExtra(RegisterFragment.EXTRA_PASSWORD);
                usernameInput.setText(userName);
                passwordInput.setText(userPwd);
            }
            if (requestCode == 1
                    && data != null) {
                String userName = data.getStringExtra(RetrievePasswordFragment.EXTRA_USER_NAME);
                String userPwd = data.getStringExtra(RetrievePasswordFragment.EXTRA_PASSWORD);
                usernameInput.setText(userName);
                passwordInput.setText(userPwd);
            }
        }
    }
}
