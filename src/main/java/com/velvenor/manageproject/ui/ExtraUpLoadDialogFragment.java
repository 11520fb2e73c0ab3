/*
 * Shows an AlertDialog with a capture button and a pick button whose labels, visibility and
 * intents depend on the type that onCreate reads from the arguments. Either button starts another
 * app for a result; onActivityResult turns the returned uri or thumbnail bitmap into a file under
 * the cache folder "upload" and passes its path to onPicked. Subclasses change what a pick leads
 * to by overriding onPicked and readFailedText. The callback is not kept in the arguments, so
 * setCallback has to be called again after the fragment is recreated.
 */
package com.velvenor.manageproject.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.Button;

import com.velvenor.manageproject.R;
import com.velvenor.manageproject.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks a file to attach. Type 1 is a picture (camera or gallery), 2 a video from the camera or a
 * picture or video from the gallery (the record screens' photos), any other value any file. The pick is copied into the app's cache and its path handed to
 * Callback.onFileSelected(tag, path, type); the dialog stays until a pick or cancel.
 */
public class ExtraUpLoadDialogFragment extends DialogFragment {
    public static final int TYPE_FILE = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    private static final String EXTRA_TAG = ExtraUpLoadDialogFragment.class.getSimpleName() + ".EXTRA_TAG";
    /**
     * Package-visible so subclasses can put the type into their own arguments.
     */
    static final String EXTRA_TYPE = ExtraUpLoadDialogFragment.class.getSimpleName() + ".EXTRA_TYPE";
    /**
     * The request codes are not read in onActivityResult; both kinds of result are handled the
     * same way.
     */
    private static final int REQUEST_CAPTURE = 1;
    private static final int REQUEST_PICK = 2;

    private Callback callback;
    private String tag;
    private int type;

    public interface Callback {
        void onFileSelected(String tag, String path, int type);
    }

    public static ExtraUpLoadDialogFragment newInstance(String tag, int type) {
        Bundle args = new Bundle();
        args.putString(EXTRA_TAG, tag);
        args.putInt(EXTRA_TYPE, type);
        ExtraUpLoadDialogFragment fragment = new ExtraUpLoadDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public ExtraUpLoadDialogFragment setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tag = getArguments().getString(EXTRA_TAG);
        // getInt returns 0 when the key is missing, which is TYPE_FILE.
        type = getArguments().getInt(EXTRA_TYPE);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_extra_upload, null);
        Button btnCapture = (Button) view.findViewById(R.id.btn_upload_capture);
        Button btnPick = (Button) view.findViewById(R.id.btn_upload_pick);
        btnCapture.setText(type == TYPE_VIDEO ? "录像" : "拍照");
        btnPick.setText(type == TYPE_IMAGE ? "从相册选择" : type == TYPE_VIDEO ? "选择照片或视频" : "选择文件");
        // Only pictures and videos can be taken with the camera.
        btnCapture.setVisibility(type == TYPE_IMAGE || type == TYPE_VIDEO ? View.VISIBLE : View.GONE);
        btnCapture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start(new Intent(type == TYPE_VIDEO ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE),
                        REQUEST_CAPTURE);
            }
        });
        btnPick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType(type == TYPE_IMAGE ? "image/*" : "*/*");
                if (type == TYPE_VIDEO) {
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
                }
                // CATEGORY_OPENABLE limits the pick to content that can be opened as a stream,
                // which copyToCache reads.
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                start(intent, REQUEST_PICK);
            }
        });
        // The negative button has no listener: the dialog just closes and no callback runs.
        return new AlertDialog.Builder(getActivity())
                .setTitle(type == TYPE_VIDEO ? "上传视频" : type == TYPE_IMAGE ? "上传图片" : "上传附件")
                .setView(view)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    private void start(Intent intent, int requestCode) {
        try {
            // Starting from the fragment rather than the activity sends the result to this
            // fragment's onActivityResult.
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast("没有可用的应用!");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and a camera that returned no intent end here without a message.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        String path = null;
        try {
            // A uri is preferred over the bitmap extra, because the bitmap is only a thumbnail.
            if (data.getData() != null) {
                path = copyToCache(getActivity(), data.getData());
            } else if (data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                // The camera gives back a thumbnail only when no output file was named.
                path = saveBitmap(getActivity(), (Bitmap) data.getExtras().get("data"));
            }
        } catch (IOException e) {
            // After a read error path stays null, so the check below returns and the dialog stays
            // open for another try.
            ToastUtil.showToast(readFailedText());
        }
        if (path == null) {
            return;
        }
        onPicked(path);
    }

    /**
     * Message shown when the pick cannot be copied; subclasses override it with their own text.
     */
    String readFailedText() {
        return "读取文件失败!";
    }

    /**
     * Hands the copied pick to the callback and closes the dialog.
     */
    void onPicked(String path) {
        if (callback != null) {
            callback.onFileSelected(tag, path, type);
        }
        dismissAllowingStateLoss();
    }

    /**
     * Copies the content behind uri into the cache folder "upload" under its display name and
     * returns the copy's path; a file uri is returned as its path.
     */
    static String copyToCache(Context context, Uri uri) throws IOException {
        // A file uri is used where it is, with no copy, so the returned path may lie outside the
        // cache.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File dir = new File(context.getCacheDir(), "upload");
        dir.mkdirs();
        // The display name is cut down to a bare file name, so a later pick with the same name
        // overwrites the earlier copy.
        File out = new File(dir, displayName(context, uri));
        InputStream in = context.getContentResolver().openInputStream(uri);
        // openInputStream may return null; turning that into an IOException lets onActivityResult
        // show the read-failure toast.
        if (in == null) {
            throw new IOException("no content: " + uri);
        }
        OutputStream os = new FileOutputStream(out);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
        } finally {
            in.close();
            os.close();
        }
        return out.getAbsolutePath();
    }

    static String saveBitmap(Context context, Bitmap bitmap) throws IOException {
        File dir = new File(context.getCacheDir(), "upload");
        dir.mkdirs();
        // The millisecond timestamp gives each saved thumbnail its own name.
        File out = new File(dir, System.currentTimeMillis() + ".jpg");
        OutputStream os = new FileOutputStream(out);
        try {
            // Quality 90 of 100; the stream is closed in finally even if compress throws.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
        } finally {
            os.close();
        }
        return out.getAbsolutePath();
    }

    private static String displayName(Context context, Uri uri) {
        String name = null;
        // Only the DISPLAY_NAME column is requested, so it is read at index 0.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    name = cursor.getString(0);
                }
            } finally {
                cursor.close();
            }
        }
        // Fallbacks in order: the provider's display name, then the uri's last path segment, then
        // the current time in milliseconds.
        if (name == null || name.length() == 0) {
            name = uri.getLastPathSegment();
        }
        if (name == null || name.length() == 0) {
            name = String.valueOf(System.currentTimeMillis());
        }
        // getName strips any folders from the name, so the copy lands directly in the upload
        // folder.
        return new File(name).getName();
    }
}
