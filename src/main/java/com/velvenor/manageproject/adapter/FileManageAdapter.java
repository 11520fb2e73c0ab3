/*
 * Reuses the parent's list rows and more menu, turning its open and delete callbacks into this
 * adapter's Callback, and fills each row with the file's name, size and last-modified time plus
 * one icon shared by all rows.
 */
package com.velvenor.manageproject.adapter;

import com.velvenor.manageproject.base.BaseVolleyActivity;
import com.velvenor.manageproject.utils.FileUtil;
import com.velvenor.manageproject.utils.MyDateUtil;
import com.velvenor.manageproject.utils.MyStringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

/**
 * LocalPictureListAdapter's rows and more menu (open or delete, forwarded to Callback) for any
 * local file: one icon for all rows instead of a thumbnail.
 */
public class FileManageAdapter extends LocalPictureListAdapter {
    private int iconRes;

    public FileManageAdapter(BaseVolleyActivity activity, ArrayList<File> list, final Callback callback) {
        // The parent's callback is wrapped here: open goes to openDetail and delete to
        // confirmDelete, so callers only implement this class's Callback.
        super(activity, list, new LocalPictureListAdapter.Callback() {
            @Override
            public void onFileOpen(File file) {
                callback.openDetail(file);
            }

            @Override
            public void onFileDelete(File file) {
                callback.confirmDelete(file);
            }
        });
    }

    /**
     * The icon drawn on every row; 0 leaves the layout's own image.
     */
    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    @Override
    protected void bindFile(File bean, BaseViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvFileName.setText(bean.getName());
        String dateStr = MyDateUtil.formatDate(new Date(bean.lastModified()), "yyyy-MM-dd HH:mm");
        // The second line reads as the size, two spaces, a bar, two spaces, then the last-modified
        // time to the minute.
        viewHolder.tvDate.setText(MyStringUtil.concat(new String[]{FileUtil.formatFileSize(bean.length()) + "  |  " + dateStr}));
        // The tag is reset on every bind, so a recycled row's more button carries the file now
        // shown and not an earlier one.
        viewHolder.ivMore.setTag(bean);
        if (iconRes != 0) {
            viewHolder.ivFile.setImageResource(iconRes);
        }
    }

    public interface Callback {
        void confirmDelete(File file);

        void openDetail(File file);
    }
}
