/*
 * Lists work plans. Each row shows the sub-entry name with its total amount and unit, the plan
 * name, the completed and remaining quantities, and the registering staff with date. initView
 * casts each item to rWorkDone and passes it to bindWorkPlan, which overwrites all five TextViews
 * of the ViewHolder.
 */
package com.velvenor.manageproject.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.manageproject.R;
import com.velvenor.manageproject.base.BaseButterKnifeAdapter;
import com.velvenor.manageproject.base.BaseVolleyActivity;
import com.velvenor.manageproject.entity.rWorkDone;
import com.velvenor.manageproject.utils.MyStringUtil;

import java.util.ArrayList;

public class StageWorkPlanAdapter extends BaseButterKnifeAdapter
{
    @Override
    protected void initView(Object item, BaseButterKnifeAdapter.BaseViewHolder baseViewHolder, int position)
    {
        // Every list item must be an rWorkDone; any other type throws ClassCastException at this
        // cast.
        bindWorkPlan((rWorkDone) item, baseViewHolder, position);
    }

    public StageWorkPlanAdapter(BaseVolleyActivity context, ArrayList objects)
    {
        super(context, objects);
    }

    @Override
    protected int setLayoutId()
    {
        return R.layout.item_arrive_plan_detail;
    }

    @Override
    protected BaseButterKnifeAdapter<rWorkDone>.BaseViewHolder initHolder(View convertView)
    {
        return new ViewHolder(convertView);
    }

    protected void bindWorkPlan(rWorkDone workPlan, BaseButterKnifeAdapter<rWorkDone>.BaseViewHolder baseViewHolder, int position)
    {
        final ViewHolder viewHolder = (ViewHolder) baseViewHolder;
        // This uses the same name, amount and unit format as StageWorkActAdapter, but with no
        // space before the full-width opening parenthesis.
        viewHolder.mTvMaterialName.setText(MyStringUtil.concat(workPlan.getSubentryName(), "（", workPlan.getWorkAmount(), workPlan.getMunit(), "）"));
        viewHolder.mTvPlanName.setText(workPlan.getPlanName());
        // mTvPlanAhead receives the completed quantity (已完成工程量) and mTvRealAhead the remaining one
        // (未完成工程量), and both use the item's unit.
        viewHolder.mTvPlanAhead.setText(MyStringUtil.concat("已完成工程量：", workPlan.getMakedWorkAmount(), workPlan.getMunit()));
        viewHolder.mTvRealAhead.setText(MyStringUtil.concat("未完成工程量：", workPlan.getResidualWorkAmount(), workPlan.getMunit()));
        // Every view is written on each bind, so a reused row keeps no text from the plan it
        // showed before.
        viewHolder.mTvRegInfo.setText(MyStringUtil.concat(workPlan.getRegStaffName(), "  ", workPlan.getRegDate()));
    }

    protected class ViewHolder extends BaseViewHolder
    {
        @BindView(R.id.tv_planName)
        TextView                mTvPlanName;
        @BindView(R.id.tv_materialName)
        TextView mTvMaterialName;
        @BindView(R.id.tv_planAhead)
        TextView    mTvPlanAhead;
        @BindView(R.id.tv_realAhead)
        TextView    mTvRealAhead;
        @BindView(R.id.tv_reg_info)
        TextView    mTvRegInfo;
        ViewHolder(View view)
        {
            super(view);
        }
    }
}
