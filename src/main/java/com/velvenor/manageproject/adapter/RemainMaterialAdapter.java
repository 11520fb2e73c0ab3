/*
 * Lists surplus materials, one row per SurplusMaterial. The base adapter inflates item_supply and
 * builds a ViewHolder, then calls initView, which passes each item to bindMaterial. That method
 * writes the name, a line of arrived and remaining amounts with their unit, a line of registering
 * staff, date and getExt1, and fills the gallery with the item's images.
 */
package com.velvenor.manageproject.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.manageproject.R;
import com.velvenor.manageproject.base.BaseButterKnifeAdapter;
import com.velvenor.manageproject.base.BaseVolleyActivity;
import com.velvenor.manageproject.entity.SurplusMaterial;
import com.velvenor.manageproject.utils.MyStringUtil;
import com.velvenor.manageproject.utils.MyViewUtil;

import java.util.ArrayList;

public class RemainMaterialAdapter extends BaseButterKnifeAdapter<SurplusMaterial> {

    public RemainMaterialAdapter(BaseVolleyActivity baseVolleyActivity, ArrayList<SurplusMaterial> list) {
        super(baseVolleyActivity, list);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.item_supply;
    }

    @Override
    protected BaseViewHolder initHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    protected class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_icon)
        ImageView mIvIcon;
        @BindView(R.id.tv_material_name)
        TextView mTvMaterialName;
        @BindView(R.id.tv_total_reach)
        TextView mTvTotalReach;
        @BindView(R.id.tv_plan_name)
        TextView mTvPlanName;
        @BindView(R.id.ll_gallery)
        LinearLayout llGallery;

        ViewHolder(View convertView) {
            super(convertView);
        }
    }

    /**
     * The holder must be the ViewHolder made by initHolder; another BaseViewHolder type makes the
     * cast throw ClassCastException.
     */
    protected void bindMaterial(SurplusMaterial surplusMaterial, BaseViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.mTvMaterialName.setText(surplusMaterial.getMaterialName());
        StringBuilder buffer = new StringBuilder();
        // Both amounts are joined with "" to become strings for formatNumber, each followed by the
        // unit; an empty unit name adds nothing, so the number stands alone. The labels name the
        // total that arrived and the amount remaining.
        buffer.append("进场汇总量").append(MyStringUtil.formatNumber(surplusMaterial.getTotalReach() + ""))
                .append(MyStringUtil.defaultIfEmpty(surplusMaterial.getUnitName(), ""))
                .append(",剩余量").append(MyStringUtil.formatNumber(surplusMaterial.getRemainMaterial() + ""))
                .append(MyStringUtil.defaultIfEmpty(surplusMaterial.getUnitName(), ""));
        viewHolder.mTvTotalReach.setText(buffer.toString());

        StringBuilder builder = new StringBuilder();
        // Each part falls back to "" when empty and two spaces separate them, so a missing date
        // still leaves both gaps: staff "S", no date and ext "E" give "S    E".
        builder.append(MyStringUtil.defaultIfEmpty(surplusMaterial.getRegStaffName(), ""))
                .append("  ").append(MyStringUtil.defaultIfEmpty(surplusMaterial.getRegDate(), ""))
                .append("  ").append(MyStringUtil.defaultIfEmpty(surplusMaterial.getExt1(), ""));
        viewHolder.mTvTotalReach.setText(buffer.toString());
        viewHolder.mTvPlanName.setText(builder.toString());

        // Runs after the text fields; MyViewUtil.showAttachments gets the context, the item's
        // image list and the gallery layout to show them in.
        MyViewUtil.showAttachments(context, surplusMaterial.getImageList(), viewHolder.llGallery);
    }

    /**
     * The base adapter's per-row hook; all row filling is done in bindMaterial.
     */
    @Override
    protected void initView(SurplusMaterial item, BaseViewHolder holder, int position) {
        bindMaterial(item, holder, position);
    }
}
