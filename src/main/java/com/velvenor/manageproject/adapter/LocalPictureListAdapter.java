/*
 * Lists local picture files. Each row shows the file name, its size and last-modified time, and a
 * thumbnail decoded from its path. Tapping a row's more button opens a popup menu whose open and
 * delete choices go to the Callback given at construction, so the host decides what those actions
 * do.
 */
package com.velvenor.manageproject.adapter;

import android.graphics.Bitmap;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.manageproject.R;
import com.velvenor.manageproject.base.BaseButterKnifeAdapter;
import com.velvenor.manageproject.base.BaseVolleyActivity;
import com.velvenor.manageproject.utils.FileUtil;
import com.velvenor.manageproject.utils.MyDateUtil;
import com.velvenor.manageproject.utils.MyStringUtil;
import com.velvenor.manageproject.utils.PictureUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

public class LocalPictureListAdapter extends BaseButterKnifeAdapter<File>{
    /**
     * Receives open and delete requests from the popup. The adapter itself neither opens files nor
     * removes them from its list.
     */
    private Callback callback;
    private boolean hideMoreButton;

    public LocalPictureListAdapter(BaseVolleyActivity activity, ArrayList<File> list,Callback callback) {
        super(activity, list);
        this.callback = callback;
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
        bindFile(bean, holder, position);
    }

    protected void bindFile(File bean, BaseViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvFileName.setText(bean.getName());
        String dateStr = MyDateUtil.formatDate(new Date(bean.lastModified()), "yyyy-MM-dd HH:mm");
        String sizeStr = FileUtil.formatFileSize(bean.length());
        // Size and date are joined before concat, so the row reads the size, then a '  |  '
        // separator, then the time in yyyy-MM-dd HH:mm form.
        viewHolder.tvDate.setText(MyStringUtil.concat(new String[]{sizeStr + "  |  " + dateStr}));
        // The click listener is attached once, when the holder is built. The current file
        // therefore travels as the button's tag, which is updated on every bind and read back in
        // onMoreClick.
        viewHolder.ivMore.setTag(bean);

        String path = bean.getAbsolutePath();

        // The thumbnail is decoded from the absolute path on each bind, on the calling thread.
        Bitmap bitmap = PictureUtil.decodeSampledBitmap(path);

        viewHolder.ivFile.setImageBitmap(bitmap);
    }

    private void onMoreClick(View view) {
        // Ignores clicks on views whose tag is not a File, such as a button that was never bound.
        if (!(view.getTag() instanceof File)) {
            return;
        }
        final File file = (File) view.getTag();
        PopupMenu popupMenu = new PopupMenu(context, view);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Returns true only for the two known items, so any other menu id is reported as
                // not handled.
                boolean result = true;
                switch (menuItem.getItemId()) {

                    case R.id.itemPictureShow:
                        callback.onFileOpen(file);
                        break;

                    case R.id.itemFileDelete:
                        callback.onFileDelete(file);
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

    protected class  ViewHolder extends BaseViewHolder {
    @BindView(R.id.ivFile)
    ImageView ivFile;

    @BindView(R.id.tvFileName)
    TextView tvFileName;

    @BindView(R.id.tvDate)
    TextView tvDate;

    @BindView(R.id.ivMore)
    ImageView ivMore;

    ViewHolder(View view) {
        super(view);
        if (hideMoreButton) {
            ivMore.setVisibility(View.INVISIBLE);
        }
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMoreClick(v);
            }
        });
    }
}
    public interface Callback {
        void onFileOpen(File file);

        void onFileDelete(File file);
    }
}
