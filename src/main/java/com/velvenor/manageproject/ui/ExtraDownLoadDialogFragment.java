/*
 * Shows a horizontal progress dialog and runs one download per instance: onStart triggers download
 * once, which either opens an existing non-empty file at once or fetches it over HTTP into the
 * target path, reporting progress as a percentage. Success and the existing-file case both go
 * through open, which launches a viewer and closes the dialog; failure deletes the partial file
 * and closes.
 */
package com.velvenor.manageproject.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.velvenor.manageproject.common.ApiConst;
import com.velvenor.manageproject.common.DefaultAsyncHttpClient;
import com.velvenor.manageproject.utils.FileUtil;
import com.velvenor.manageproject.utils.MyStringUtil;
import com.velvenor.manageproject.utils.ToastUtil;

import org.apache.http.Header;

import java.io.File;

/**
 * Downloads a stored file (its server path) into the app's download folder with a progress
 * bar, then opens it with an app for its type. A file already downloaded opens at once. The
 * name is the file name to save under; empty takes the last part of the path.
 */
public class ExtraDownLoadDialogFragment extends DialogFragment {
    private static final String EXTRA_NAME = ExtraDownLoadDialogFragment.class.getSimpleName() + ".EXTRA_NAME";
    private static final String EXTRA_PATH = ExtraDownLoadDialogFragment.class.getSimpleName() + ".EXTRA_PATH";

    private ProgressDialog progressDialog;
    private boolean started;

    public static ExtraDownLoadDialogFragment newInstance(String name, String path) {
        Bundle args = new Bundle();
        args.putString(EXTRA_NAME, name);
        args.putString(EXTRA_PATH, path);
        ExtraDownLoadDialogFragment fragment = new ExtraDownLoadDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Taking getName of either source drops any folders, so a name such as "a/b/report.pdf" is
     * saved as "report.pdf" directly inside the download folder.
     */
    private String getFileName() {
        String name = getArguments().getString(EXTRA_NAME);
        return new File(MyStringUtil.isEmpty(name) ? FileUtil.getFileName(getArguments().getString(EXTRA_PATH)) : name).getName();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle("下载附件");
        progressDialog.setMessage(getFileName());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // The maximum of 100 matches the percentages computed in onProgress.
        progressDialog.setMax(100);
        progressDialog.setCanceledOnTouchOutside(false);
        return progressDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The flag keeps a later onStart, which runs each time the dialog returns to the
        // foreground, from starting a second download.
        if (!started) {
            started = true;
            download();
        }
    }

    private void download() {
        String path = getArguments().getString(EXTRA_PATH);
        if (MyStringUtil.isBlank(path)) {
            ToastUtil.showToast("附件不存在！");
            dismissAllowingStateLoss();
            return;
        }
        File target = new File(FileUtil.getFileDir(), getFileName());
        // A zero-length file counts as absent, so an empty leftover is downloaded again.
        if (target.exists() && target.length() > 0) {
            open(target);
            return;
        }
        DefaultAsyncHttpClient.get(ApiConst.getImageUrl(FileUtil.getFileUrl(path)), new FileAsyncHttpResponseHandler(target) {
            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                if (progressDialog != null && totalSize > 0) {
                    // Multiplying before dividing keeps the precision of long arithmetic: 512 of
                    // 2048 bytes gives 51200 / 2048 = 25. An unknown size (zero or negative)
                    // leaves the bar where it is.
                    progressDialog.setProgress((int) (bytesWritten * 100 / totalSize));
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, File file) {
                ToastUtil.showToast("附件下载成功！");
                open(file);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                // The partial file has to go, because otherwise the existence check above would
                // take a non-empty fragment for a finished download.
                if (file != null) {
                    file.delete();
                }
                ToastUtil.showToast("附件下载失败！");
                dismissAllowingStateLoss();
            }
        });
    }

    private void open(File file) {
        try {
            startActivity(FileUtil.getOpenFileIntent(file));
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast("没有可以打开此文件的应用!");
        }
        // The dialog closes even when no app could open the file; the file stays in the folder.
        dismissAllowingStateLoss();
    }
}
