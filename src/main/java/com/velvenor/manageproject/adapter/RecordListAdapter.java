/*
 * Lists record files, one row per RecordFile. The base adapter inflates item_record, builds a
 * ViewHolder and calls initView, which hands the item to bindRecord to write the time and a label
 * of device, channel and file type, colouring both texts by file type.
 */
package com.velvenor.manageproject.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.manageproject.R;
import com.velvenor.manageproject.base.BaseButterKnifeAdapter;
import com.velvenor.manageproject.base.BaseVolleyActivity;
import com.velvenor.manageproject.entity.RecordFile;

import java.util.ArrayList;

public class RecordListAdapter extends BaseButterKnifeAdapter<RecordFile> {

    public RecordListAdapter(BaseVolleyActivity baseVolleyActivity, ArrayList<RecordFile> list) {
        super(baseVolleyActivity, list);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.item_record;
    }

    @Override
    protected BaseViewHolder initHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    protected void initView(RecordFile item, BaseViewHolder holder, int position) {
        bindRecord(item, holder, position);
    }

    protected class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_file)
        ImageView ivFile;
        @BindView(R.id.tv_file_name)
        TextView tvFileName;
        @BindView(R.id.tvDate)
        TextView tvDate;

        ViewHolder(View convertView) {
            super(convertView);
        }
    }

    /**
     * The holder must be the ViewHolder from initHolder, or the cast throws ClassCastException.
     */
    protected void bindRecord(RecordFile item, BaseViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvDate.setText(item.getFileTime());
        // The channel is shown one-based: device "A1" with getChn 0 gives "A1 1", then three
        // spaces and the name from RecordFile.getFileTypeName.
        viewHolder.tvFileName.setText(item.getDevIdno() + " " + (item.getChn() + 1) + "   " + RecordFile.getFileTypeName(item.getFileType()));
        // Type 1 files are drawn red; the else branch resets both texts to black so a holder bound
        // again for another file does not stay red.
        if (item.getFileType() == 1) {
            viewHolder.tvFileName.setTextColor(Color.RED);
            viewHolder.tvDate.setTextColor(Color.RED);
        } else {
            viewHolder.tvFileName.setTextColor(Color.BLACK);
            viewHolder.tvDate.setTextColor(Color.BLACK);
        }
    }

}
