/*
 * Posts one file as a multipart form to a server path, together with the table name and the
 * related record id. It checks the network first, can scale pictures down through PictureUtil and
 * ImageTools, and reports every local failure to the same handler.onFailure before any request is
 * sent.
 */
package com.velvenor.manageproject.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.velvenor.manageproject.common.DefaultAsyncHttpClient;
import com.velvenor.manageproject.common.ImageTools;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 文件上传：把一个本地文件作为表单文件 POST 到服务器，附带它所属的表（tableName）和记录 id（relId）。
 */
public class FileNetWorkUtil {
    private final Context context;

    public FileNetWorkUtil(Context context) {
        this.context = context;
    }

    /**
     * Posts path to relUrl (a server path). With compress, a picture is first scaled down
     * (PictureUtil.decodeSampledBitmap) and sent as a JPEG; other files go as they are. A missing file
     * or no network goes to handler.onFailure with status 0.
     */
    public void upload(String path, String relUrl, String tableName, String relId,
                       AsyncHttpResponseHandler handler, boolean compress) {
        if (!MyUtils.isNetworkAvailable(context)) {
            // The failure is reported straight to the handler on the caller's thread with status 0
            // and no headers or body, so the handler must cope with nulls.
            handler.onFailure(0, null, null, new java.io.IOException("network unavailable"));
            return;
        }
        File file = path == null ? null : new File(path);
        // Videos are never compressed, and compress only applies when a path was given.
        if (file != null && compress && !FileUtil.isVideo(path)) {
            Bitmap bitmap = PictureUtil.decodeSampledBitmap(path);
            if (bitmap != null) {
                // The scaled JPEG goes into the image folder under a time-based name. If decoding
                // or saving fails, the original file is sent instead.
                File scaled = ImageTools.saveBitmap(bitmap, FileUtil.getImageDir(), "upload_" + System.currentTimeMillis());
                bitmap.recycle();
                if (scaled != null) {
                    file = scaled;
                }
            }
        }
        RequestParams params = new RequestParams();
        params.put("tableName", tableName);
        params.put("relationId", relId);
        // relId goes under both "relationId" and "id".
        params.put("id", relId);
        try {
            if (file == null) {
                // A null path is sent into the same catch as a missing file, so both end in one
                // onFailure call with status 0.
                throw new FileNotFoundException(String.valueOf(path));
            }
            params.put("file", file);
        } catch (FileNotFoundException e) {
            LogUtil.error("upload " + path, e);
            handler.onFailure(0, null, null, e);
            return;
        }
        DefaultAsyncHttpClient.post(relUrl, params, handler);
    }
}
