/*
 * Asks the server for the newest release of this app and opens the update dialog when one exists.
 * The fragment overload only forwards to the activity overload, which posts the installed version,
 * and showUpdateDialog then keeps the dialog from showing twice or after the activity's state is
 * saved.
 */
package com.velvenor.manageproject.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.manageproject.base.BaseOriginal;
import com.velvenor.manageproject.base.BaseVolleyActivity;
import com.velvenor.manageproject.base.UpdateDialogFragment;
import com.velvenor.manageproject.base.VersionUpdate;
import com.velvenor.manageproject.common.ApiConst;
import com.velvenor.manageproject.common.VolleyResponse;

import org.json.JSONException;

/**
 * Version check. The server is sent this app's version code and answers result 1 with the newer
 * version as data, or no data when this one is the newest; a newer version opens
 * UpdateDialogFragment (download and install). A check the user asked for (showLatest) also says
 * when there is nothing newer or the check failed.
 */
public class UpdateUtil {
    private static final String CHECK_URL = "/velvenorUI/orgAndAuthority/standard/MobileManager/mobileVersionManager/getNewestVersion.ht";
    private static final String TAG_UPDATE = "update";

    public static void checkUpdate(Fragment fragment, boolean showLatest) {
        // A fragment with no activity, or with one that is not a BaseVolleyActivity, skips the
        // check without any notice, since instanceof is false for null.
        if (fragment.getActivity() instanceof BaseVolleyActivity) {
            checkUpdate((BaseVolleyActivity) fragment.getActivity(), showLatest);
        }
    }

    public static void checkUpdate(final BaseVolleyActivity activity, final boolean showLatest) {
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("versionCode", String.valueOf(MyUtils.getVersionCode(activity)));
        // ParamsNotEmpty drops an empty version name, so the request then carries only the version
        // code and the type.
        params.put("versionName", MyUtils.getVersionName(activity));
        params.put("type", "android");
        if (showLatest) {
            MyUtils.showDefaultProgress(activity);
        }
        activity.volleyPost(ApiConst.getUrl(CHECK_URL), params.getParams(), new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                BaseOriginal<VersionUpdate> original = new Gson().fromJson(response,
                        new TypeToken<BaseOriginal<VersionUpdate>>() {
                        }.getType());
                // A result other than 1, a null body, or result 1 without data all count as
                // nothing newer, so a user-started check shows the "latest version" toast in each
                // of these cases.
                VersionUpdate version = original == null || original.getResult() != 1 ? null : original.getData();
                if (version == null) {
                    if (showLatest) {
                        ToastUtil.showToast("当前已是最新版本");
                    }
                    return;
                }
                showUpdateDialog(activity, version);
            }

            @Override
            public void onVolleyError(VolleyError error) {
            }

            @Override
            public boolean ifToastError() {
                // The automatic check on start stays silent.
                return showLatest;
            }
        });
    }

    private static void showUpdateDialog(BaseVolleyActivity activity, VersionUpdate version) {
        // A response that arrives after the activity has begun finishing is dropped.
        if (activity.isFinishing()) {
            return;
        }
        // newInstance gives null while the dialog is shown or a download runs.
        UpdateDialogFragment dialog = UpdateDialogFragment.newInstance(version);
        FragmentManager fm = activity.getSupportFragmentManager();
        // The tag lookup stops a second copy from stacking when two checks both answer.
        // isStateSaved avoids the IllegalStateException that showing the dialog after
        // onSaveInstanceState would throw.
        if (dialog != null && fm.findFragmentByTag(TAG_UPDATE) == null && !fm.isStateSaved()) {
            dialog.show(fm, TAG_UPDATE);
        }
    }
}
