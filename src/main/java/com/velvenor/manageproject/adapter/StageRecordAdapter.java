/*
 * Shows a list of stage records, each row with registration date and staff, work address, work
 * text and a strip of image thumbnails. setLayoutId and initHolder give the row layout and the
 * holder type. initView casts each item to StageRecord and passes it to bindRecord, which fills
 * the views and rebuilds the gallery. Tapping a thumbnail starts PicturePagerActivity with that
 * one picture's path.
 */
package com.velvenor.manageproject.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.manageproject.R;
import com.velvenor.manageproject.base.BaseButterKnifeAdapter;
import com.velvenor.manageproject.base.BaseVolleyActivity;
import com.velvenor.manageproject.entity.DdProjectSdefpropData;
import com.velvenor.manageproject.entity.StageRecord;
import com.velvenor.manageproject.ui.PicturePagerActivity;
import com.velvenor.manageproject.ui.PicturePagerFragment;
import com.velvenor.manageproject.utils.FileUtil;
import com.velvenor.manageproject.utils.MyStringUtil;
import com.velvenor.manageproject.utils.PictureUtil;

import java.util.ArrayList;

public class StageRecordAdapter extends BaseButterKnifeAdapter
{
    @Override
    protected void initView(Object item, BaseButterKnifeAdapter.BaseViewHolder baseViewHolder, int position)
    {
        // Every list item must be a StageRecord; any other type throws ClassCastException at this
        // cast.
        bindRecord((StageRecord) item, baseViewHolder, position);
    }

    public StageRecordAdapter(BaseVolleyActivity context, ArrayList objects)
    {
        super(context, objects);
    }

    @Override
    protected int setLayoutId()
    {
        return R.layout.item_stage_record;
    }

    @Override
    protected BaseButterKnifeAdapter<StageRecord>.BaseViewHolder initHolder(View convertView)
    {
        return new ViewHolder(convertView);
    }

    protected void bindRecord(StageRecord record, BaseButterKnifeAdapter<StageRecord>.BaseViewHolder baseViewHolder, int position)
    {
        final ViewHolder viewHolder = (ViewHolder) baseViewHolder;
        viewHolder.tvRegInfo.setText(MyStringUtil.concat(record.getRegDate(), "   ", record.getRegStaffName()));
        viewHolder.tvAddress.setText(record.getWorkAddress());
        viewHolder.tvContent.setText(record.getWorkInfo());
        // A holder can be bound to a different record later, so the gallery is emptied first.
        // Without this, the previous record's thumbnails would stay and the new ones would be
        // appended after them.
        viewHolder.llGallery.removeAllViews();

        // A null or empty image list leaves the gallery with no children, but the gallery itself
        // stays visible.
        if (record.getImageList() != null && record.getImageList().size() > 0)
        {
            for (DdProjectSdefpropData image : record.getImageList())
            {
                // The path is final so that the click listener below can capture it, and each
                // thumbnail's listener keeps its own path.
                final String path = image.getSdefpropPath();
                // The gallery is passed as parent so the item gets LinearLayout params, and
                // attachToRoot is false because the item is added with addView at the end of the
                // loop.
                final View imageItemRoot = context.getLayoutInflater().inflate(R.layout.item_image_gallery, viewHolder.llGallery, false);
                ImageView imageView = (ImageView) imageItemRoot.findViewById(R.id.iv_imageThumb);
                // The stored path is turned into a URL by FileUtil before loading, and
                // ico_loaded_failed is passed as the image for a failed load.
                PictureUtil.loadImage(FileUtil.getFileUrl(path), imageView, R.drawable.ico_loaded_failed, 0, 0);
                imageView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // The pager gets a list that holds only the tapped path, so it shows that
                        // one image, not the record's other pictures.
                        ArrayList<String> pics = new ArrayList<>();
                        pics.add(path);
                        Intent intent = new Intent(context, PicturePagerActivity.class);
                        intent.putStringArrayListExtra(PicturePagerFragment.extraPics, pics);
                        context.startActivity(intent);
                    }
                });
                // The shared gallery item layout includes a delete icon, and it is hidden here so
                // the thumbnails in this list offer no delete action.
                imageItemRoot.findViewById(R.id.iv_imageDelete).setVisibility(View.GONE);
                viewHolder.llGallery.addView(imageItemRoot);
            }
        }
    }

    protected class ViewHolder extends BaseViewHolder
    {
        @BindView(R.id.tv_reg_info)
        TextView                tvRegInfo;
        @BindView(R.id.tv_address)
        TextView                tvAddress;
        @BindView(R.id.tv_content)
        TextView                tvContent;
        @BindView(R.id.ll_gallery)
        LinearLayout            llGallery;
        ViewHolder(View view)
        {
            super(view);
        }
    }
}
