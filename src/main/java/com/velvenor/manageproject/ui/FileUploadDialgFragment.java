/*
 * Runs one upload per dialog instance: onCreateDialog builds a horizontal progress dialog, onStart
 * starts upload once, and FileNetWorkUtil posts the file with the flag and relation id to the
 * fixed upload path while the handler moves the bar. On success the reply is parsed as JSON into
 * SuccessMessage; only a result of "1" counts, and its message goes to the callback. Every outcome
 * closes the dialog. The callback is not in the arguments, so it has to be set again after the
 * fragment is recreated.
 */
package com.velvenor.manageproject.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.velvenor.manageproject.base.SuccessMessage;
import com.velvenor.manageproject.utils.FileNetWorkUtil;
import com.velvenor.manageproject.utils.FileUtil;
import com.velvenor.manageproject.utils.LogUtil;
import com.velvenor.manageproject.utils.ToastUtil;

import org.apache.http.Header;

/**
 * Uploads one local file for the record relationId of the table flag, showing the progress. The
 * server's answer carries the stored file's path as its message; it goes to
 * CallBack.onUploaded, then the dialog closes. A failed upload only shows a toast.
 */
public class FileUploadDialgFragment extends DialogFragment {
    /**
     * Passed to FileNetWorkUtil.upload as given; it is a path, not a full URL.
     */
    private static final String UPLOAD_URL = "/Util/FileDownUploadController/fileUpload.ht";
    private static final String EXTRA_PATH = FileUploadDialgFragment.class.getSimpleName() + ".EXTRA_PATH";
    private static final String EXTRA_RELATION_ID = FileUploadDialgFragment.class.getSimpleName() + ".EXTRA_RELATION_ID";
    private static final String EXTRA_FLAG = FileUploadDialgFragment.class.getSimpleName() + ".EXTRA_FLAG";
    private static final String EXTRA_COMPRESS = FileUploadDialgFragment.class.getSimpleName() + ".EXTRA_COMPRESS";

    private CallBack callBack;
    private ProgressDialog progressDialog;
    private boolean started;

    public interface CallBack {
        void onUploaded(String path);
    }

    /**
     * @param compress true sends pictures scaled down (see FileNetWorkUtil.upload)
     */
    public static FileUploadDialgFragment newInstance(String path, String relationId, String flag, boolean compress) {
        Bundle args = new Bundle();
        args.putString(EXTRA_PATH, path);
        args.putString(EXTRA_RELATION_ID, relationId);
        args.putString(EXTRA_FLAG, flag);
        args.putBoolean(EXTRA_COMPRESS, compress);
        FileUploadDialgFragment fragment = new FileUploadDialgFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public FileUploadDialgFragment setCallBack(CallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle("上传文件");
        // Shows only the file name taken from the local path.
        progressDialog.setMessage(FileUtil.getFileName(getArguments().getString(EXTRA_PATH)));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(100);
        progressDialog.setCanceledOnTouchOutside(false);
        return progressDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // One upload per dialog, even if it is started again after a pause.
        if (!started) {
            started = true;
            upload();
        }
    }

    private void upload() {
        Bundle args = getArguments();
        // Argument order for upload: path, URL, flag, relation id, handler, then the compress
        // switch.
        new FileNetWorkUtil(getActivity()).upload(args.getString(EXTRA_PATH), UPLOAD_URL,
                args.getString(EXTRA_FLAG), args.getString(EXTRA_RELATION_ID), new AsyncHttpResponseHandler() {
                    @Override
                    public void onProgress(long bytesWritten, long totalSize) {
                        if (progressDialog != null && totalSize > 0) {
                            // Percentage from bytes: 300 of 1200 bytes gives 30000 / 1200 = 25; an
                            // unknown total leaves the bar unchanged.
                            progressDialog.setProgress((int) (bytesWritten * 100 / totalSize));
                        }
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        SuccessMessage message = null;
                        // A body that is not valid JSON is only logged; message stays null and the
                        // upload counts as failed.
                        try {
                            message = new Gson().fromJson(new String(responseBody), SuccessMessage.class);
                        } catch (Exception e) {
                            LogUtil.error("upload reply", e);
                        }
                        // The literal is compared first, so a missing result reads as failure
                        // rather than throwing.
                        if (message != null && "1".equals(message.getResult())) {
                            ToastUtil.showToast("文件上传成功!");
                            if (callBack != null) {
                                // The callback runs before dismissAllowingStateLoss.
                                callBack.onUploaded(message.getMessage());
                            }
                        } else {
                            ToastUtil.showToast("文件上传失败!");
                        }
                        dismissAllowingStateLoss();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        // An HTTP failure gets the same toast as a rejected reply and never
                        // reaches the callback.
                        ToastUtil.showToast("文件上传失败!");
                        dismissAllowingStateLoss();
                    }
                }, args.getBoolean(EXTRA_COMPRESS));
    }
}
