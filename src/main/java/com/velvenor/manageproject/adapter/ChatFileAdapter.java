/*
 * Lists attached chat files, each row showing a file name and a delete icon, built on
 * BaseButterKnifeAdapter. The base class wraps inflated item_chat_file_list rows in a ViewHolder
 * and calls initView per item, which hands the work to bindFile. Tapping the delete icon reports
 * that row's file to the Callback given at construction. The callback decides what removal means,
 * since this adapter never changes its own list.
 */
package com.velvenor.manageproject.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.manageproject.R;
import com.velvenor.manageproject.base.BaseButterKnifeAdapter;
import com.velvenor.manageproject.base.BaseVolleyActivity;
import com.velvenor.manageproject.entity.ChatFileItem;

import java.util.ArrayList;

public class ChatFileAdapter extends BaseButterKnifeAdapter<ChatFileItem> {
    /**
     * Receives delete taps from every row. It is set once in the constructor.
     */
    private Callback callback;

    /**
     * The file is captured as final by the click listener. A new listener is set on each bind, so
     * a recycled row always reports its current file, not an earlier one.
     */
    protected void bindFile(final ChatFileItem file, BaseViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.mTvFileName.setText(file.getFileName());

        // The delete icon also carries the file as its tag.
        viewHolder.mIvDelete.setTag(file);
        viewHolder.mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onFileRemove(file);
            }
        });
    }

    @Override
    protected void initView(ChatFileItem item, BaseViewHolder holder, int position) {
        bindFile(item, holder, position);
    }

    public ChatFileAdapter(BaseVolleyActivity activity, ArrayList<ChatFileItem> list, Callback callback) {
        super(activity, list);
        this.callback = callback;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.item_chat_file_list;
    }

    /**
     * Implemented by the screen that owns the list, which then removes the given item.
     */
    public interface Callback {
        void onFileRemove(ChatFileItem item);
    }

    /**
     * ButterKnife fills the file-name text and the delete icon through the matching ViewBinding
     * class.
     */
    protected class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_file_name)
        TextView mTvFileName;
        @BindView(R.id.iv_delete)
        ImageView mIvDelete;

        ViewHolder(View view) {
            super(view);
        }
    }

    @Override
    protected BaseViewHolder initHolder(View rootView) {
        return new ViewHolder(rootView);
    }
}
