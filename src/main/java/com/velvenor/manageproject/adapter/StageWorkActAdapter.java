/*
 * Lists work-done sub-entries. Each row shows the sub-entry name with its total amount and unit,
 * the amount done this time, the amount done so far, the work address, and the registering staff
 * with date. initView casts each item to RWorkDoneSub and passes it to bindWorkAct, which writes
 * the ViewHolder's text views.
 */
package com.velvenor.manageproject.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.manageproject.R;
import com.velvenor.manageproject.base.BaseButterKnifeAdapter;
import com.velvenor.manageproject.base.BaseVolleyActivity;
import com.velvenor.manageproject.entity.RWorkDoneSub;
import com.velvenor.manageproject.utils.MyStringUtil;

import java.util.ArrayList;

public class StageWorkActAdapter extends BaseButterKnifeAdapter
{
    @Override
    protected void initView(Object item, BaseButterKnifeAdapter.BaseViewHolder baseViewHolder, int position)
    {
        // Every list item must be an RWorkDoneSub; any other type throws ClassCastException at
        // this cast.
        bindWorkAct((RWorkDoneSub) item, baseViewHolder, position);
    }

    public StageWorkActAdapter(BaseVolleyActivity context, ArrayList objects)
    {
        super(context, objects);
    }

    @Override
    protected int setLayoutId()
    {
        return R.layout.item_arrival;
    }

    @Override
    protected BaseButterKnifeAdapter<RWorkDoneSub>.BaseViewHolder initHolder(View convertView)
    {
        return new ViewHolder(convertView);
    }

    protected void bindWorkAct(RWorkDoneSub workAct, BaseButterKnifeAdapter<RWorkDoneSub>.BaseViewHolder baseViewHolder, int position)
    {
        final ViewHolder viewHolder = (ViewHolder) baseViewHolder;
        // The parts are passed in display order. For example, a name, an amount of 20 and a unit m
        // read as the name, a space, then （20m）, with full-width parentheses and no space between
        // amount and unit.
        viewHolder.tvRegInfo.setText(MyStringUtil.concat(workAct.getSubentryName(), " （", workAct.getWorkAmount(), workAct.getMunit(), "）"));
        viewHolder.tvMaterialDes.setText(MyStringUtil.concat("本次完成量：", workAct.getThisWorkAmount(), workAct.getMunit()));

        // Visibility is forced on every bind, so the completed-so-far line shows even if the
        // layout or an earlier bind had hidden it.
        viewHolder.tvMakedWorkAmount.setVisibility(View.VISIBLE);
        viewHolder.tvMakedWorkAmount.setText(MyStringUtil.concat("已完成量：", workAct.getMakedWorkAmount(), workAct.getMunit()));
        viewHolder.tvReAddress.setText(workAct.getWorkAddress());
        // tvArrivalDate carries the staff name, two spaces, then the registration date.
        viewHolder.tvArrivalDate.setText(MyStringUtil.concat(workAct.getRegStaffName(), "  ", workAct.getRegDate()));
    }

    protected class ViewHolder extends BaseViewHolder
    {
        @BindView(R.id.iv_icon)
        ImageView   ivIcon;
        @BindView(R.id.tvArrivalDate)
        TextView    tvArrivalDate;
        @BindView(R.id.tvReAddress)
        TextView    tvReAddress;
        @BindView(R.id.tv_material_des)
        TextView    tvMaterialDes;
        @BindView(R.id.tvMakedWorkAmount)
        TextView    tvMakedWorkAmount;
        @BindView(R.id.tv_reg_info)
        TextView    tvRegInfo;
        ViewHolder(View view)
        {
            super(view);
        }
    }
}
