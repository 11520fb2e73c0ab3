/*
 * Shows one list row per material entry, with its advance notice. setLayoutId names the row
 * layout, initHolder wraps a row view in the holder, and initView casts each bean before bindItem
 * fills three text views. The rows show the material name with its type, the advance days with the
 * quantity and unit, and the plan name with the registrant and the registration date.
 */
package com.velvenor.manageproject.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.manageproject.R;
import com.velvenor.manageproject.base.BaseButterKnifeAdapter;
import com.velvenor.manageproject.base.BaseVolleyActivity;
import com.velvenor.manageproject.entity.RMaterialAheadList;
import com.velvenor.manageproject.utils.MyStringUtil;

import java.util.ArrayList;

public class PlanMaterialAdapter extends BaseButterKnifeAdapter
{
    public PlanMaterialAdapter(BaseVolleyActivity context, ArrayList dataSet)
    {
        super(context, dataSet);
    }

    @Override
    protected void initView(Object bean, BaseViewHolder holder, int position)
    {
        // Every element of the data set must be an RMaterialAheadList; any other type fails this
        // cast.
        bindItem((RMaterialAheadList) bean, holder, position);
    }

    @Override
    protected int setLayoutId()
    {
        return R.layout.adapter_plan_material;
    }

    @Override
    protected BaseViewHolder initHolder(View contentView)
    {
        return new ViewHolder(contentView);
    }

    protected void bindItem(RMaterialAheadList item, BaseViewHolder holder, int position)
    {
        ViewHolder nHolder = (ViewHolder) holder;
        // For example, name Steel and type A show as Steel(A); a null type is concatenated as the
        // text null.
        nHolder.mTvMaterialName.setText(item.getMaterialName() + "(" + item.getMtype() + ")");
        // Only the days and the quantity-with-unit go through highlight; the unit falls back to an
        // empty string, so a missing unit leaves only the number.
        nHolder.mTvAheadDays.setText("提前" + MyStringUtil.highlight("" + item.getAheadDays()) + "天到场，需求量" + MyStringUtil.highlight(item.getMnumber() + MyStringUtil.defaultIfEmpty(item.getMunit(), "")));
        // Plan name and date fall back to empty strings, but the staff name is appended as it is,
        // with two spaces before the date.
        nHolder.mTvPlanName.setText(MyStringUtil.defaultIfEmpty(item.getPlanName(), "") + item.getRegStaffName() + "  " + MyStringUtil.defaultIfEmpty(item.getRegDate(), ""));
    }

    protected class ViewHolder extends BaseViewHolder
    {
        @BindView(R.id.iv_icon)
        ImageView mIvIcon;
        @BindView(R.id.tv_materialName)
        TextView mTvMaterialName;
        @BindView(R.id.tv_aheadDays)
        TextView mTvAheadDays;
        @BindView(R.id.tv_planName)
        TextView mTvPlanName;

        ViewHolder(View view)
        {
            super(view);
        }
    }
}
