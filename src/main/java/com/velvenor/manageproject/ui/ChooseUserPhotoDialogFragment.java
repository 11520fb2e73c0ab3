/*
 * Specialises the upload picker for a user photo: the constructor fixes the type to picture, the
 * base dialog runs the camera or gallery and copies the pick into the cache, and this class's
 * onPicked takes the place of the callback. The picture is decoded sampled, compressed to JPEG and
 * sent with its cached path to the target fragment as a result.
 */
package com.velvenor.manageproject.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.velvenor.manageproject.utils.PictureUtil;

import java.io.ByteArrayOutputStream;

/**
 * Picks a new user photo with the camera or from the gallery (ExtraUpLoadDialogFragment's picture
 * pick). The target fragment gets RESULT_OK with the picture as JPEG bytes (EXTRA_BITMAP, for the
 * preview) and the local file to upload (EXTRA_PATH).
 */
public class ChooseUserPhotoDialogFragment extends ExtraUpLoadDialogFragment {
    public static final String EXTRA_BITMAP = "com.velvenor.managesystem.ui.EXTRA_BITMAP";
    public static final String EXTRA_PATH = "com.velvenor.managesystem.ui.EXTRA_PATH";

    /**
     * Arguments are set here rather than through newInstance, so the base onCreate always reads
     * TYPE_IMAGE; no tag is stored, so the tag read there is null.
     */
    public ChooseUserPhotoDialogFragment() {
        Bundle args = new Bundle();
        args.putInt(EXTRA_TYPE, TYPE_IMAGE);
        setArguments(args);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setTitle("选择头像");
        return dialog;
    }

    @Override
    String readFailedText() {
        return "读取图片失败!";
    }

    @Override
    void onPicked(String path) {
        // A null decode ends the pick with no message and leaves the dialog open.
        Bitmap bitmap = PictureUtil.decodeSampledBitmap(path);
        if (bitmap == null) {
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Quality 80 of 100 keeps the preview bytes small.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bytes);
        if (getTargetFragment() != null) {
            Intent result = new Intent();
            result.putExtra(EXTRA_BITMAP, bytes.toByteArray());
            result.putExtra(EXTRA_PATH, path);
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, result);
        }
        dismissAllowingStateLoss();
    }
}
