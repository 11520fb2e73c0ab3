/*
 * Helpers for form views and attachment lists. They enable or check input views, and run a flow
 * that picks a file, uploads it, adds it to a caller-owned list and redraws a LinearLayout of
 * thumbnails. Attachments are recorded on or deleted from the server through the activity's
 * volleyPost. The caller's list and layout are shared state: the upload flow and the delete
 * buttons change the list in place, and renderAttachments rebuilds every row from it.
 * saveAttachment reads the current project from CurrentProject, so one must be set before an
 * upload finishes.
 */
package com.velvenor.manageproject.utils;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.manageproject.R;
import com.velvenor.manageproject.base.Base;
import com.velvenor.manageproject.base.BaseVolleyActivity;
import com.velvenor.manageproject.base.CurrentProject;
import com.velvenor.manageproject.common.ApiConst;
import com.velvenor.manageproject.common.VolleyResponse;
import com.velvenor.manageproject.entity.DdProjectSdefpropData;
import com.velvenor.manageproject.ui.ExtraUpLoadDialogFragment;
import com.velvenor.manageproject.ui.FileUploadDialgFragment;
import com.velvenor.manageproject.ui.PicturePagerActivity;
import com.velvenor.manageproject.ui.PicturePagerFragment;
import com.velvenor.manageproject.widget.SingleLineView;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;

public class MyViewUtil {
    public static void setInputEnabled(boolean enabled, SingleLineView... views) {
        // A null array returns at once, and null entries inside it are skipped.
        if (views == null) {
            return;
        }
        for (SingleLineView view : views) {
            if (view != null) {
                view.setInputEnabled(enabled);
            }
        }
    }

    /**
     * 返回TextView有一个为空即返回true
     */
    public static boolean anyTextEmpty(TextView... views) {
        // Returns true for a null array or at the first empty view. Returns false only when every
        // view has text, which includes an empty array.
        boolean isEmpty = true;
        if (views == null) {
            return isEmpty;
        }
        for (TextView view : views) {
            if (MyStringUtil.isTextEmpty(view)) {
                return isEmpty;
            }
        }
        return false;
    }

    /**
     * 返回SingleLineView有一个为空即返回true
     */
    public static boolean anyViewEmpty(SingleLineView... views) {
        boolean isEmpty = true;
        if (views == null) {
            return isEmpty;
        }
        for (SingleLineView view : views) {
            // Checks each view's content TextView, with the same true and false rule as
            // anyTextEmpty.
            if (MyStringUtil.isTextEmpty(view.getTvContent())) {
                return isEmpty;
            }
        }
        return false;
    }

    public static void showUploadDialog(final BaseVolleyActivity activity, final String relationId, final String flag,
                                        final List<DdProjectSdefpropData> attachments, final LinearLayout layout,
                                        final boolean editable, boolean isVideo) {
        ExtraUpLoadDialogFragment fragment = ExtraUpLoadDialogFragment.newInstance("",
                isVideo ? 2 : 1);
        DialogUtil.showDialog(activity, fragment.setCallback(new ExtraUpLoadDialogFragment.Callback() {
            @Override
            public void onFileSelected(String tag, String path, int extraType) {
                if (MyStringUtil.isBlank(path)) {
                    return;
                }

                // One uuid is created before the upload and passed both to the upload dialog and
                // to the new DdProjectSdefpropData, whose id is then sent to the server.
                final String uuid = UUID.randomUUID().toString();
                FileUploadDialgFragment fileUploadDialgFragment = FileUploadDialgFragment.newInstance(path, uuid, flag, true);
                DialogUtil.showDialog(activity, fileUploadDialgFragment.setCallBack(new FileUploadDialgFragment.CallBack() {
                    @Override
                    public void onUploaded(String path) {
                        if (MyStringUtil.isBlank(path)) {
                            return;
                        }
                        // The kind comes from the uploaded path: "video" when FileUtil reports a
                        // video, otherwise "image". renderAttachments later uses it to pick a play
                        // view or a picture view.
                        String kind = FileUtil.isVideo(path) ? "video" : "image";
                        final DdProjectSdefpropData data = new DdProjectSdefpropData(uuid, path);
                        data.setSdefpropKind(kind);

                        // The entry is shown at once, before the server confirms it. With a null
                        // list, nothing is shown or saved.
                        if (attachments != null) {
                            attachments.add(data);
                            MyViewUtil.renderAttachments(activity, attachments, layout, editable);
                            saveAttachment(activity, data.getId(), relationId, path, kind, flag, new Runnable() {
                                @Override
                                public void run() {
                                    // Not recorded on the server: the attachment leaves the list again.
                                    attachments.remove(data);
                                    MyViewUtil.renderAttachments(activity, attachments, layout, editable);
                                }
                            });
                        }
                    }
                }), "");
            }
        }), "");
    }

    public static void showAttachments(BaseVolleyActivity activity,
                                       List<DdProjectSdefpropData> list,
                                       LinearLayout layout) {
        renderAttachments(activity, list, layout, false);
    }

    public static void renderAttachments(final BaseVolleyActivity activity,
                                         final List<DdProjectSdefpropData> list,
                                         final LinearLayout layout,
                                         final boolean editable) {
        // Every call clears the layout and rebuilds all rows, so it can be called after any change
        // to the list.
        layout.removeAllViews();
        final ArrayList<String> picPaths = new ArrayList<>();
        if (list != null && list.size() > 0) {
            // picIndex counts only pictures, so each thumbnail's tag is its position in picPaths.
            // With [image, video, image] the tags are 0 and 1, and the pager opens at the picture
            // that was tapped.
            int picIndex = 0;
            for (final DdProjectSdefpropData data : list) {
                final String path = data.getSdefpropPath();
                final View view = activity.getLayoutInflater().inflate(R.layout.item_attachment, layout, false);
                view.setTag(data);
                final ImageView thumb = (ImageView) view.findViewById(R.id.imgThumb);
                ImageView playIcon = (ImageView) view.findViewById(R.id.imgPlayIcon);
                if (MyStringUtil.isEqual("video", data.getSdefpropKind())) {
                    playIcon.setVisibility(View.VISIBLE);
                    thumb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The URL uses the part of the stored path after "/app/". For
                            // ".../app/x.mp4", the index plus 5 skips "/app/" and yields
                            // "/userFile/video/x.mp4".
                            String url = ApiConst.getUrl("/userFile/video/" + MyStringUtil.substring(path,
                                    path.indexOf("/app/") + 5, path.length()));
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(Uri.parse(url), "video/*");
                            activity.startActivity(intent);
                        }
                    });
                } else {
                    PictureUtil.loadImage(FileUtil.getFileUrl(path), thumb, R.drawable.picture_unavailable, 0, 0);
                    picPaths.add(path);
                    thumb.setTag(R.id.tag_picture, picIndex++);
                    thumb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent it = new Intent(activity, PicturePagerActivity.class);
                            // picPaths is shared by all picture rows and filled during the render
                            // loop, so it is complete by the time any thumbnail can be tapped.
                            it.putStringArrayListExtra(PicturePagerFragment.extraPics, picPaths);
                            it.putExtra(PicturePagerFragment.extraPosition, ((Integer) thumb.getTag(R.id.tag_picture)).intValue());
                            activity.startActivity(it);
                        }
                    });
                }

                ImageView imgDelete = (ImageView) view.findViewById(R.id.imageView_itemList_delete);
                imgDelete.setVisibility(editable ? View.VISIBLE : View.GONE);

                imgDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row and its list entry go at once, without a re-render. The server
                        // delete follows afterwards.
                        layout.removeView(view);
                        DdProjectSdefpropData dstData = (DdProjectSdefpropData) view.getTag();
                        list.remove(dstData);
                        deleteAttachment(activity, dstData.getId());
                    }
                });

                layout.addView(view);
            }
        }
    }

    private static void deleteAttachment(final BaseVolleyActivity activity, String id) {
        String url = ApiConst.getUrl("/velvenorUI/projectManagement/standard/project/ddProjectSdefpropData/del.ht");

        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("id", id);

        // Both callbacks are empty, so nothing local changes whatever the server answers.
        activity.volleyPost(url, params.getParams(), new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {

            }

            @Override
            public void onVolleyError(VolleyError error) {

            }

            @Override
            public boolean ifToastError() {
                return false;
            }
        });
    }

    /**
     * 保存附件; onFailed runs when the record is not saved.
     */
    private static void saveAttachment(final BaseVolleyActivity activity, final String id, final String relationId,
                                       final String path,
                                       final String kind, final String flag, final Runnable onFailed) {
        String url = ApiConst.getUrl("/velvenorUI/projectManagement/standard/project/ddProjectSdefpropData/saveInfo.ht");

        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("id", id);
        params.put("relationId", relationId);
        // stageId comes from the current project, so CurrentProject must hold one when the upload
        // completes.
        params.put("stageId", CurrentProject.getInstance().getProject().getId());
        params.put("sdefpropKind", kind);
        params.put("sdefpropPath", path);
        params.put("sdefpropFlag", flag);
        params.put("sdefpropValue", FileUtil.getFileValue(path));
        params.put("sdefpropName", FileUtil.getFileName(path));

        activity.volleyPost(url, params.getParams(), new VolleyResponse() {
            @Override
            public void onVolleyResponse(String result) throws JSONException {
                Base base = new Gson().fromJson(result, Base.class);
                // A reply that parses to null, or whose result is not 1, is handled as a failure
                // by calling onVolleyError directly. Both failure paths therefore show the same
                // toast and run onFailed.
                if (base == null || base.getResult() != 1) {
                    onVolleyError(null);
                }
            }

            @Override
            public void onVolleyError(VolleyError volleyError) {
                ToastUtil.showToast("附件保存失败");
                onFailed.run();
            }

            @Override
            public boolean ifToastError() {
                return false;
            }
        });
    }

}
