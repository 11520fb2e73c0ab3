package com.velvenor.manageproject.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.Button;

import com.velvenor.manageproject.R;
import com.velvenor.manageproject.utils.PictureUtil;
import com.velvenor.manageproject.utils.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Picks a new user photo with the camera or from the gallery. The target fragment gets RESULT_OK
 * with the picture as JPEG bytes (EXTRA_BITMAP, for the preview) and the local file to upload
 * (EXTRA_PATH).
 */
public class ChooseUserPhotoDialogFragment extends DialogFragment {
    public static final String EXTRA_BITMAP = "com.velvenor.managesystem.ui.EXTRA_BITMAP";
    public static final String EXTRA_PATH = "com.velvenor.managesystem.ui.EXTRA_PATH";
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_GALLERY = 2;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_extra_upload, null);
        Button btnCamera = (Button) view.findViewById(R.id.btn_upload_capture);
        Button btnGallery = (Button) view.findViewById(R.id.btn_upload_pick);
        btnCamera.setText("拍照");
        btnGallery.setText("从相册选择");
        btnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
            }
        });
        btnGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                start(intent, REQUEST_GALLERY);
            }
        });
        return new AlertDialog.Builder(getActivity())
                .setTitle("选择头像")
                .setView(view)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    private void start(Intent intent, int requestCode) {
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast("没有可用的应用!");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        String path = null;
        try {
            if (data.getData() != null) {
                path = ExtraUpLoadDialogFragment.copyToCache(getActivity(), data.getData());
            } else if (data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                path = ExtraUpLoadDialogFragment.saveBitmap(getActivity(), (Bitmap) data.getExtras().get("data"));
            }
        } catch (IOException e) {
            ToastUtil.showToast("读取图片失败!");
        }
        Bitmap bitmap = path == null ? null : PictureUtil.decodeSampledBitmap(path);
        if (bitmap == null) {
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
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
