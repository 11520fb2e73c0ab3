/*
 * Shows business configuration records in a list, one row per record, built on
 * BaseButterKnifeAdapter. The base class calls initHolder to wrap each inflated
 * item_business_record_list row in a ViewHolder, then initView for each item, which hands the work
 * to bindRecord. bindRecord fills the title line, the address, the content and the attachment
 * gallery. It sets each view on every call, so a recycled row never keeps values from an earlier
 * record.
 */
package com.velvenor.manageproject.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.manageproject.R;
import com.velvenor.manageproject.base.BaseButterKnifeAdapter;
import com.velvenor.manageproject.base.BaseVolleyActivity;
import com.velvenor.manageproject.entity.sBusinessConfigRecord;
import com.velvenor.manageproject.utils.MyStringUtil;
import com.velvenor.manageproject.utils.MyViewUtil;

import java.util.ArrayList;

public class BusinessRecordAdapter extends BaseButterKnifeAdapter<sBusinessConfigRecord> {


    /**
     * The holder arrives as the base type and is cast to this adapter's ViewHolder, which is the
     * type initHolder creates.
     */
    protected void bindRecord(sBusinessConfigRecord sBusinessConfigRecord, BaseViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        String titleColor = sBusinessConfigRecord.getTitleColor();
        // A title color is used only when it is non-empty and contains '#'. For example, "#FF0000"
        // is parsed into red. A null, empty or '#'-free value falls back to the text_3 color
        // resource.
        if (!MyStringUtil.isEmpty(titleColor) && titleColor.contains("#")) {
            viewHolder.tvRegInfo.setTextColor(Color.parseColor(titleColor));
        } else {
            viewHolder.tvRegInfo.setTextColor(context.getResources().getColor(R.color.text_3));
        }
        // The title line passes the registration date, a three-space gap and the staff name to
        // MyStringUtil.concat.
        viewHolder.tvRegInfo.setText(MyStringUtil.concat(
                sBusinessConfigRecord.getRegDate(),
                "   ",
                sBusinessConfigRecord.getRegStaffName()
        ));
        // The address row is collapsed with GONE when there is no address name, so it takes no
        // space. Otherwise it is made visible again, because a recycled row may have been hidden.
        if (!MyStringUtil.isEmpty(sBusinessConfigRecord.getRegAddressName())) {
            viewHolder.tvAddress.setVisibility(View.VISIBLE);
            viewHolder.tvAddress.setText(sBusinessConfigRecord.getRegAddressName());
        } else {
            viewHolder.tvAddress.setVisibility(View.GONE);
        }

        // The content goes through MyStringUtil.defaultIfEmpty with an empty-string default before
        // it is shown.
        viewHolder.tvContent.setText(MyStringUtil.defaultIfEmpty(sBusinessConfigRecord.getMainContent(), ""));
        // Attachments are rendered into llGallery by MyViewUtil.showAttachments, using the
        // inherited context and the record's image list.
        MyViewUtil.showAttachments(
                context,
                sBusinessConfigRecord.getImageList(),
                viewHolder.llGallery
        );
    }

    /**
     * This is the base class's per-item hook. It only delegates to bindRecord.
     */
    @Override
    protected void initView(sBusinessConfigRecord item, BaseViewHolder holder, int position) {
        bindRecord(item, holder, position);
    }

    public BusinessRecordAdapter(BaseVolleyActivity activity, ArrayList<sBusinessConfigRecord> list) {
        super(activity, list);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.item_business_record_list;
    }

    /**
     * Holds the four row views. ButterKnife fills them through the matching ViewBinding class.
     */
    protected class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_reg_info)
        TextView tvRegInfo;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.ll_gallery)
        LinearLayout llGallery;

        ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Wraps each freshly inflated row, so the cast in bindRecord holds.
     */
    @Override
    protected BaseViewHolder initHolder(View rootView) {
        return new ViewHolder(rootView);
    }
}
