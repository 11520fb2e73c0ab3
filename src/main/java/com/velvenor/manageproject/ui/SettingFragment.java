/*
 * The settings screen. It shows the logged-in user's photo, names, member and department, and it
 * routes taps to logout, the update check, sharing, file management, password change and the photo
 * viewer. ButterKnife binds the views in onCreateView, and initView fills them from mCurrentUser
 * and wires the listeners. Password change runs through a dialog whose OK button is replaced after
 * show. A valid form posts the old, new and confirm passwords, and result "1" clears the stored
 * password and opens the login screen. A photo returned by the viewer comes back through
 * onActivityResult with request code 1.
 */
package com.velvenor.manageproject.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.manageproject.R;
import com.velvenor.manageproject.base.BaseFragment;
import com.velvenor.manageproject.base.BaseVolleyActivity;
import com.velvenor.manageproject.base.SuccessMessage;
import com.velvenor.manageproject.common.ApiConst;
import com.velvenor.manageproject.common.AppManager;
import com.velvenor.manageproject.common.VolleyResponse;
import com.velvenor.manageproject.utils.MyUtils;
import com.velvenor.manageproject.utils.PictureUtil;
import com.velvenor.manageproject.utils.ToastUtil;
import com.velvenor.manageproject.utils.UpdateUtil;
import com.velvenor.manageproject.widget.RoundImageView;

import java.util.HashMap;

import org.json.JSONException;

public class SettingFragment extends BaseFragment {
    @BindView(R.id.ivUserPhotoSettingFragment)
    RoundImageView mIvUserPhotoSettingFragment;
    @BindView(R.id.tvUserNameSettingFragment)
    TextView mTvUserNameSettingFragment;
    @BindView(R.id.tvMemberNameSettingFragment)
    TextView mTvMemberNameSettingFragment;
    @BindView(R.id.llPersonalInfoSettingFragment)
    LinearLayout mLlPersonalInfoSettingFragment;
    @BindView(R.id.tvShareToFriendSettingFragment)
    TextView mTvShareToFriendSettingFragment;
    @BindView(R.id.tvUpdateVersionSettingFragment)
    TextView mTvUpdateVersionSettingFragment;
    @BindView(R.id.tvEditPasswordSettingFragment)
    TextView mTvEditPasswordSettingFragment;
    @BindView(R.id.tvDeptNameSettingFragment)
    TextView mTvDeptNameSettingFragment;
    @BindView(R.id.tvFileManage)
    TextView mTvFileManage;
    @BindView(R.id.btnExitSettingFragment)
    Button mBtnExitSettingFragment;
    /**
     * Kept as a field so the show listener can reach its OK button and the success response can
     * dismiss it.
     */
    private AlertDialog passwordDialog;
    /**
     * The three edits are replaced on each showChangePasswordDialog call. The watchers, the OK
     * handler and submitPasswordChange all read them from these fields.
     */
    private TextInputEditText oldPasswordEdit;
    private TextInputEditText newPasswordEdit;
    private TextInputEditText checkPasswordEdit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_setting, container, false);
        // Fills the @BindView fields from v. Until this runs, they are null.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);

        setTitleCustom(R.string.text_setting_title);
        // 初始化个人信息
        PictureUtil.loadImage(mCurrentUser.getPicture(), mIvUserPhotoSettingFragment, R.drawable.icon_me,
                R.drawable.icon_me, 0);
        // A real name R and account r01 are shown as "R (r01)".
        mTvUserNameSettingFragment.setText(mCurrentUser.getRealName() + " (" + mCurrentUser.getName() + ")");

        mTvMemberNameSettingFragment.setText(mCurrentUser.getMemberName());
        mTvDeptNameSettingFragment.setText(mCurrentUser.getDeptName());
        // The user is marked logged out before LoginActivity is started.
        mBtnExitSettingFragment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                AppManager.getInstance().exitApp();
                mCurrentUser.setLogin(false);
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
            }
        });

        mTvUpdateVersionSettingFragment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdateUtil.checkUpdate(SettingFragment.this, true);
            }
        });
        mTvShareToFriendSettingFragment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ShareToFriendsActivity.class);
                startActivity(intent);
            }
        });
        mTvFileManage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseVolleyActivity.newInstance(SettingFragment.this, FileManageListActivity.class, null, 0);
            }
        });
        mTvEditPasswordSettingFragment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //修改密码
                showChangePasswordDialog();
            }
        });
        mIvUserPhotoSettingFragment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //查看个人头像
                Intent intent = new Intent(getActivity(), UserPhotoActivity.class);
                intent.putExtra("com.velvenor.managesystem.ui.EXTRA_PATH", mCurrentUser.getPicture());
                // Request code 1 is the one onActivityResult checks to show the returned photo.
                startActivityForResult(intent, 1);
            }
        });
    }

    /**
     * Builds a fresh view and fresh edit references on each call, setting the hints in code and
     * tagging each watcher with the field it checks.
     */
    private void showChangePasswordDialog() {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_change_password, null);
        TextInputLayout oldPasswordLayout = (TextInputLayout) view.findViewById(R.id.mTilOldPassword_dialog);
        oldPasswordEdit = (TextInputEditText) view.findViewById(R.id.mEtOldPassword_dialog);
        TextInputLayout newPasswordLayout = (TextInputLayout) view.findViewById(R.id.mTilNewPassword_dialog);
        newPasswordEdit = (TextInputEditText) view.findViewById(R.id.mEtNewPassword_dialog);
        TextInputLayout checkPasswordLayout = (TextInputLayout) view.findViewById(R.id.mTilCheckPassword_dialog);
        checkPasswordEdit = (TextInputEditText) view.findViewById(R.id.mEtCheckPassword_dialog);
        oldPasswordLayout.setHint("验证原密码");
        oldPasswordEdit.addTextChangedListener(new MyTextWatcher("OLD"));
        newPasswordLayout.setHint("输入新密码");
        newPasswordEdit.addTextChangedListener(new MyTextWatcher("NEW"));
        checkPasswordLayout.setHint("验证新密码");
        checkPasswordEdit.addTextChangedListener(new MyTextWatcher("CHECK"));
        // The OK button gets a null listener here because its real handler is attached in onShow.
        passwordDialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.dialog_modify_password)
                .setView(view)
                .setPositiveButton(R.string.dialog_ok, null)
                .setNegativeButton(R.string.dialog_cancel, null)
                .create();
        // getButton returns a button only once the dialog is shown, so the click handler is
        // swapped in from the show listener.
        passwordDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

                // own click handler so the dialog stays open on invalid input
                Button button = passwordDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                button.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Empty fields are checked first, then the new and confirm lengths must
                        // each be 6 to 10 inclusive: 5 or 11 characters are rejected, while 6 and
                        // 10 pass. The old password's length is not checked. Both failures show
                        // the same toast.
                        if (TextUtils.isEmpty(oldPasswordEdit.getText().toString())
                                || TextUtils.isEmpty(newPasswordEdit.getText().toString())
                                || TextUtils.isEmpty(checkPasswordEdit.getText().toString())) {
                            ToastUtil.showToastById(R.string.check_change_psd_warn);
                        } else if (newPasswordEdit.length() > 10 || newPasswordEdit.length() < 6
                                || checkPasswordEdit.length() > 10 || checkPasswordEdit.length() < 6) {
                            ToastUtil.showToastById(R.string.check_change_psd_warn);
                        } else {
                            //提交修改
                            submitPasswordChange();
                        }
                    }
                });
            }
        });
        passwordDialog.show();
    }

    private void submitPasswordChange() {
        // Posts the account name with the old, new and confirm passwords.
        String url = ApiConst.getUrl("/platform/system/sysUser/modifyPassword.ht");
        HashMap<String, String> params = new HashMap<>();
        params.put("account", mCurrentUser.getName());
        params.put("oldPas", oldPasswordEdit.getText().toString());
        params.put("newPas", newPasswordEdit.getText().toString());
        params.put("cofPas", checkPasswordEdit.getText().toString());
        MyUtils.showDefaultProgress(getActivity());
        mActivity.volleyPost(url, params, new VolleyResponse() {

            @Override
            public void onVolleyResponse(String response) throws JSONException {
                Gson gson = new Gson();
                SuccessMessage message = gson.fromJson(response, SuccessMessage.class);
                String result = message.getResult();
                String resultMessage = message.getMessage();
                // Success is a result of "1", compared without regard to case.
                if ("1".equalsIgnoreCase(result)) {
                    ToastUtil.showToastById(R.string.change_psd_success);
                    passwordDialog.dismiss();
                    // On success the dialog closes, the stored password is cleared, and
                    // LoginActivity replaces the host activity.
                    mCurrentUser.setPassword("");
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                } else {
                    // On failure the server's message is shown and the dialog stays open.
                    ToastUtil.showToast(resultMessage);
                }
            }

            @Override
            public void onVolleyError(VolleyError volleyError) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancel, is ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 1) {
            // The "result" extra is read as a file path. BitmapFactory.decodeFile returns null
            // when the path cannot be decoded, and setting a null bitmap leaves the view empty.
            String path = data.getStringExtra("result");
            Bitmap bitmap = BitmapFactory.decodeFile(path, null);
            mIvUserPhotoSettingFragment.setImageBitmap(bitmap);
        }
    }

    /**
     * Sets inline errors as the user types. The tag given at construction picks which field's
     * rules apply.
     */
    private class MyTextWatcher implements TextWatcher {
        private String tag = "";

        MyTextWatcher(String tag) {
            this.tag = tag;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if ("OLD".equals(tag)) {
                // For the old password only emptiness is flagged.
                if (s.length() == 0 || TextUtils.isEmpty(s)) {
                    oldPasswordEdit.setError("该输入项为必输项");
                }
            } else if ("NEW".equals(tag)) {
                // The range check runs before the empty check. An empty field matches both, and
                // the later setError wins, so it shows the required message rather than the range
                // message.
                if (s.length() < 6 || s.length() > 10) {
                    newPasswordEdit.setError("输入内容长度必须介于6和10之间");
                }
                if (s.length() == 0 || TextUtils.isEmpty(s)) {
                    newPasswordEdit.setError("该输入项为必输项");
                }
            } else if ("CHECK".equals(tag)) {
                // Follows the same order as the new-password case, so an empty confirm field also
                // ends with the required message.
                if (s.length() < 6 || s.length() > 10) {
                    checkPasswordEdit.setError("输入内容长度必须介于6和10之间");
                }
                if (s.length() == 0 || TextUtils.isEmpty(s)) {
                    checkPasswordEdit.setError("该输入项为必输项");
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
