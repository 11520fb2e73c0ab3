package com.velvenor.manageproject.adapter;

import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;


import com.velvenor.manageproject.R;
import com.velvenor.manageproject.base.BaseButterKnifeAdapter;
import com.velvenor.manageproject.base.BaseVolleyActivity;
import com.velvenor.manageproject.utils.FileUtil;
import com.velvenor.manageproject.utils.MyDateUtil;
import com.velvenor.manageproject.utils.MyStringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

/**
 * Lists local files with one icon for all rows, the name, size and modification time; the more
 * button opens a menu that forwards to Callback (open or delete).
 */
public class FileManageAdapter extends BaseButterKnifeAdapter<File> {
    private Callback callback;
    private int iconRes;

    public FileManageAdapter(BaseVolleyActivity activity, ArrayList<File> list, Callback callback) {
        super(activity, list);
        this.callback = callback;
    }

    /**
     * The icon drawn on every row; 0 leaves the layout's own image.
     */
    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.listview_file_item;
    }

    @Override
    protected BaseViewHolder initHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void initView(File bean, BaseViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvFileName.setText(bean.getName());
        String dateStr = MyDateUtil.formatDate(new Date(bean.lastModified()), "yyyy-MM-dd HH:mm");
        String sizeStr = FileUtil.formatFileSize(bean.length());
        viewHolder.tvDate.setText(MyStringUtil.concat(new String[]{sizeStr + "  |  " + dateStr}));
        viewHolder.ivMore.setTag(bean);
        if (iconRes != 0) {
            viewHolder.ivFile.setImageResource(iconRes);
        }
    }

    private void onMoreClick(View view) {
        if (!(view.getTag() instanceof File) || callback == null) {
            return;
        }
        final File file = (File) view.getTag();
        PopupMenu popupMenu = new PopupMenu(context, view);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                boolean result = true;
                switch (menuItem.getItemId()) {
                    case R.id.itemPictureShow:
                        callback.openDetail(file);
                        break;
                    case R.id.itemFileDelete:
                        callback.confirmDelete(file);
                        break;
                    default:
                        result = false;
                        break;
                }
                return result;
            }
        });
        popupMenu.inflate(R.menu.menu_local_file_item);
        popupMenu.show();
    }

    protected class ViewHolder extends BaseViewHolder {
        ImageView ivFile;
        TextView tvFileName;
        TextView tvDate;
        ImageView ivMore;

        // No checked-in ViewBinder binds this holder, so its views are looked up here.
        ViewHolder(View view) {
            super(view);
            ivFile = (ImageView) view.findViewById(R.id.ivFile);
            tvFileName = (TextView) view.findViewById(R.id.tvFileName);
            tvDate = (TextView) view.findViewById(R.id.tvDate);
            ivMore = (ImageView) view.findViewById(R.id.ivMore);
            ivMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMoreClick(v);
                }
            });
        }
    }

    public interface Callback {
        void confirmDelete(File file);

        void openDetail(File file);
    }
}
