/*
 * Shows a dialog offering a new APK version and, when the user accepts, downloads it over HTTP
 * into the app's APK directory, then launches the package installer. Download progress is shown in
 * a status-bar notification. newInstance hands out one shared static fragment and returns null
 * while that fragment is already added or a download is flagged as running. onCreate reads the
 * VersionUpdate from the arguments before onCreateDialog builds the view. The download callbacks
 * drive the notification: onStart creates it, onProgress updates it at most every two seconds, and
 * onSuccess switches it to a finished state with an install action.
 */
package com.velvenor.manageproject.base;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.Button;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.velvenor.manageproject.R;
import com.velvenor.manageproject.common.DefaultAsyncHttpClient;
import com.velvenor.manageproject.common.MyApplication;
import com.velvenor.manageproject.utils.FileUtil;
import com.velvenor.manageproject.utils.LogUtil;
import com.velvenor.manageproject.utils.MyUtils;
import com.velvenor.manageproject.utils.ToastUtil;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;

import org.apache.http.Header;

public class UpdateDialogFragment extends DialogFragment {
    /**
     * Bundle key under which newInstance stores the VersionUpdate and onCreate reads it back.
     */
    private static final String EXTRA_VERSION_UPDATE = "com.velvenor.manageproject.ui.EXTRA_VERSION_UPDATE";


    /**
     * One instance is reused across newInstance calls, so at most one update dialog exists at a
     * time.
     */
    @SuppressLint("StaticFieldLeak")
    private static UpdateDialogFragment mFragment;

    /**
     * Shared by all instances; it is set true by the first progress callback that passes the
     * throttle, and cleared on success or failure. While it is true, newInstance returns null.
     */
    private static boolean isDownloading = false;

    /**
     * Every notify call uses this same ID, so progress and completion replace one notification
     * instead of stacking.
     */
    private static final int notificationID = 1;
    private AlertDialog mDialog;
    private VersionUpdate mVersion;
    /**
     * Application context used for notifications and for starting the installer, because the
     * download callbacks run after the dialog has been dismissed.
     */
    private Context mAppContext = MyApplication.getInstance();


    /**
     * Download target, set by downloadAPK and later passed to the install intent.
     */
    private File mAPKFile;
    private NotificationManager mNotificationManager;// 通知管理器
    private Notification mNotification;
    private RemoteViews mRemoteViews;


    /**
     * Callers must check for null before showing the result. Otherwise the new arguments replace
     * any earlier ones on the shared instance.
     */
    public static UpdateDialogFragment newInstance(VersionUpdate version) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_VERSION_UPDATE, version);

        if (mFragment == null) {
            mFragment = new UpdateDialogFragment();
        }

        if (!mFragment.isAdded() && !isDownloading) {
            mFragment.setArguments(args);

            return mFragment;
        } else {
            return null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Must be read before the dialog is built; newInstance always sets arguments, so
        // getArguments is non-null here.
        mVersion = (VersionUpdate) getArguments().getSerializable(EXTRA_VERSION_UPDATE);

        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with a null root because AlertDialog supplies the container.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_update, null, false);

        ((TextView) view.findViewById(R.id.tvWhatsNewUpdate)).setText(mVersion.getWhatsNew());
        ((TextView) view.findViewById(R.id.tvAPKNameUpdate)).setText(getResources().getString(R.string.text_update_apkName, mVersion.getApkName()));

        Button btnUpdate = (Button) view.findViewById(R.id.btnUpdate);
        Button btnCancel = (Button) view.findViewById(R.id.btnCancel);

        // Starts the download before dismissing; nothing in this class cancels the request when
        // the dialog closes.
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadAPK();
                mDialog.dismiss();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        // Kept in mDialog so both button listeners can dismiss it.
        mDialog = new AlertDialog.Builder(getActivity())
                .setView(view)
                .create();

        return mDialog;
    }


    /**
     * Builds the target file from the server-supplied APK name and refuses it if it resolves
     * outside the APK directory. It then makes sure the parent directory exists, posts the version
     * id, and streams the response into that file.
     */
    private void downloadAPK() {
        RequestParams params = new RequestParams("id", mVersion.getId());
        File apkDir = new File(FileUtil.getApkDir(), "");
        mAPKFile = new File(apkDir, mVersion.getApkName() + ".apk");
        // A name such as "../x" would resolve outside apkDir; such paths get a network-error toast
        // and no request is made.
        if (!isInsideDir(apkDir, mAPKFile)) {
            ToastUtil.showToastById(R.string.toast_networkFailedResponseError);
            return;
        }
        File parent = mAPKFile.getParentFile();
        // Continues if the directory already exists or was just created; otherwise shows a
        // permission toast and skips the request.
        if (!(parent.exists() || parent.mkdirs())) {
            ToastUtil.showToastById(R.string.toast_permissionFileError);
            return;
        }
        DefaultAsyncHttpClient.post("/velvenorUI/orgAndAuthority/standard/MobileManager/mobileVersionManager/downLoadApkFile.ht",
                params,
                new FileAsyncHttpResponseHandler(mAPKFile) {
                    // Time of the last progress update. It starts at 0, so the first callback
                    // always passes the two-second check.
                    private long mProgressTime;

                    @Override
                    public void onStart() {
                        ToastUtil.showToastById(R.string.toast_download_start);
                        initNotifycation();
                    }

                    @Override
                    public void onProgress(long bytesWirtten, long totalSize) {
                        // Allows one notification update per 2 seconds. For example, callbacks 0.5
                        // s and 1.5 s after an update are dropped, and one at 2.1 s goes through.
                        if (System.currentTimeMillis() - mProgressTime > 2000) {//2秒
                            isDownloading = true;
                            mProgressTime = System.currentTimeMillis();
                            // Uses the size from VersionUpdate rather than the callback's
                            // totalSize; notifyProgress substitutes a default when that size is
                            // not positive.
                            notifyProgress(bytesWirtten, mVersion.getTotalByte());
                        }
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, File file) {
                        isDownloading = false;
                        // The install intent becomes the notification's tap action and is also
                        // launched at once. FLAG_ACTIVITY_NEW_TASK is needed because mAppContext
                        // is not an activity.
                        Intent intent = getInstallIntent(mAPKFile);
                        notifyInstallAPK(intent);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mAppContext.startActivity(intent);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                        isDownloading = false;
                        MyUtils.dismissProgress();
                        ToastUtil.showToastById(R.string.toast_networkFailedResponseError);
                        LogUtil.error("responseError=" + statusCode + throwable + file);

                    }
                }
        );

    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links. The trailing separator
     * stops a sibling such as /apk2 from matching a base of /apk. Any IOException counts as
     * outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String path = file.getCanonicalPath();
            return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Must run before notifyProgress and notifyInstallAPK, which use mNotificationManager and
     * mNotification; onStart calls it first for that reason.
     */
    private void initNotifycation() {
        mNotificationManager = (NotificationManager) mAppContext.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotification = new Notification();
        mNotification.icon = R.drawable.ic_launcher;
        mNotification.tickerText = "正在下载。。。";
    }

    private void notifyProgress(long progress, long total) {
        // An unknown or zero size falls back to 20 MiB, so the division below never divides by
        // zero.
        if (total <= 0) {
            total = 20 * 1024 * 1024;
        }
        // Drops updates past the total, for example when the real file is larger than the 20 MiB
        // fallback, so the percentage never exceeds 100.
        if (progress > total) {
            return;
        }
        // Multiplies before dividing to keep precision: 5 MiB of 20 MiB gives 100*5242880/20971520
        // = 25. The int is then formatted with two decimals, so the text reads 25.00.
        int percentage = (int) (100 * progress / total);
        DecimalFormat formater = new DecimalFormat("0.00");
        String formatStr = formater.format(percentage);
        // Created once and reused for every later progress update.
        if (mRemoteViews == null) {
            mRemoteViews = new RemoteViews(mAppContext.getPackageName(), R.layout.custom_notify);
        }
        mRemoteViews.setImageViewResource(R.id.iv_notify_logo, R.drawable.ic_launcher);
        mRemoteViews.setTextViewText(R.id.tv_notify_progress, mAppContext.getString(R.string.text_down_load_progress));
        mRemoteViews.setTextViewText(R.id.tv_notify_progress_percentage, "已下载" + formatStr + "%");
        mRemoteViews.setProgressBar(R.id.pb_notify, 100, percentage, false);
        mNotification.contentView = mRemoteViews;
        mNotificationManager.notify(notificationID, mNotification);// 更新通知,显示下载进度
    }

    /**
     * Points at the file with a file URI and the APK MIME type, so the system package installer
     * handles it.
     */
    private Intent getInstallIntent(File file) {
        Intent installintent = new Intent(Intent.ACTION_VIEW);

        installintent.setDataAndType(Uri.fromFile(file),
                "application/vnd.android.package-archive");
        return installintent;
    }

    /**
     * Replaces the progress view with a finished 100% view and attaches the install intent as the
     * tap action when one is given. The auto-cancel flag removes the notification when it is
     * tapped.
     */
    private void notifyInstallAPK(Intent installIntent) {
        RemoteViews remoteViews = new RemoteViews(mAppContext.getPackageName(), R.layout.custom_notify);
        remoteViews.setImageViewResource(R.id.iv_notify_logo, R.drawable.ic_launcher);
        if (mRemoteViews == null) {
            mRemoteViews = new RemoteViews(mAppContext.getPackageName(), R.layout.custom_notify);
        }
        mRemoteViews.setTextViewText(R.id.tv_notify_progress, mAppContext.getString(R.string.text_down_load_progress));
        remoteViews.setTextViewText(R.id.tv_notify_progress_percentage, "下载完成");
        remoteViews.setProgressBar(R.id.pb_notify, 100, 100, false);
        mNotification.contentView = remoteViews;
        if (installIntent != null) {
            mNotification.contentIntent = PendingIntent.getActivity(mAppContext, 0, installIntent, 0);
        }
        // Plain assignment, so any flags set earlier on this notification are replaced.
        mNotification.flags = Notification.FLAG_AUTO_CANCEL;
        mNotificationManager.notify(notificationID, mNotification);
    }
}
