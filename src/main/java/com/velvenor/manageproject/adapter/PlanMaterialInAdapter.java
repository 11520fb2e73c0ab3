/*
 * Shows one row per planned material, comparing the planned arrival with what has actually been
 * delivered. initView casts each bean to RMaterialAheadList, and bindItem fills the name and plan
 * and builds the planned-arrival line. It then turns the item's child delivery list into text
 * through formatSupplies, showing a fixed not-arrived message when that text is empty. isEmpty
 * always answers false.
 */
package com.velvenor.manageproject.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.manageproject.R;
import com.velvenor.manageproject.base.BaseButterKnifeAdapter;
import com.velvenor.manageproject.base.BaseVolleyActivity;
import com.velvenor.manageproject.entity.MaterialSupply;
import com.velvenor.manageproject.entity.RMaterialAheadList;
import com.velvenor.manageproject.utils.MyStringUtil;

import java.util.ArrayList;

public class PlanMaterialInAdapter extends BaseButterKnifeAdapter
{
    @Override
    public boolean isEmpty()
    {
        // Reports that there is content even when there are no rows, so anything that consults
        // isEmpty never treats this adapter as empty.
        return false;
    }

    public PlanMaterialInAdapter(BaseVolleyActivity context, ArrayList dataSet)
    {
        super(context, dataSet);
    }

    @Override
    protected void initView(Object bean, BaseViewHolder holder, int position)
    {
        bindItem((RMaterialAheadList) bean, holder, position);
    }

    @Override
    protected int setLayoutId()
    {
        return R.layout.adapter_plan_material_in;
    }

    @Override
    protected BaseViewHolder initHolder(View contentView)
    {
        return new ViewHolder(contentView);
    }

    protected void bindItem(RMaterialAheadList item, BaseViewHolder holder, int position)
    {
        ViewHolder nHolder = (ViewHolder) holder;
        nHolder.mTvMaterialName.setText(item.getMaterialName());
        nHolder.mTvPlanName.setText(item.getPlanName());
        // The array given to concat holds one string that is already joined; the quantity and the
        // unit are highlighted together as one piece.
        nHolder.mTvPlanAhead.setText(MyStringUtil.concat(new String[]{"计划" + item.getPlanAheadDate() + "到场，需求量" + MyStringUtil.highlight(item.getMnumber() + MyStringUtil.defaultIfEmpty(item.getMunit(), ""))}));
        String supplies = formatSupplies(item.getSonList());
        // formatSupplies returns null when there are no deliveries, so this check chooses between
        // the placeholder and the delivery lines.
        if (MyStringUtil.isEmpty(supplies))
        {
            nHolder.mTvRealAhead.setText("--实际未到场--");
        }
        else
        {
            nHolder.mTvRealAhead.setText(supplies);
        }

        // The staff name is concatenated without a fallback, so a null shows as the text null; the
        // date falls back to an empty string.
        nHolder.mTvRegInfo.setText(MyStringUtil.concat(new String[]{item.getRegStaffName() + "  " + MyStringUtil.defaultIfEmpty(item.getRegDate(), "")}));
    }

    /** One line per delivery; null when nothing has arrived. */
    private String formatSupplies(ArrayList<MaterialSupply> supplies)
    {
        String result = null;
        // A null or zero-length list skips the loop and leaves result null.
        if (supplies != null && supplies.size() != 0)
        {
            StringBuilder sb = new StringBuilder();
            for (MaterialSupply item : supplies)
            {
                // Each delivery adds the arrival date, three spaces, the model number, the arrival
                // text, the count and the unit, ended by a newline.
                sb.append(MyStringUtil.concat(new String[]{item.getArrivalDate(), "   ", item.getMaterialNumber(), "型号到货", item.getMaterialCount(), item.getUnit()}))
                .append("\n");
            }
            // Drops the final newline: for two deliveries "a\nb\n" has length 4, and taking 0 to 3
            // gives "a\nb", so no blank line trails.
            result = MyStringUtil.substring(sb.toString(), 0, sb.length() - 1);
        }
        return result;
    }

    protected class ViewHolder extends BaseViewHolder
    {
        @BindView(R.id.tv_materialName)
        TextView mTvMaterialName;
        @BindView(R.id.tv_planAhead)
        TextView mTvPlanAhead;
        @BindView(R.id.tv_realAhead)
        TextView mTvRealAhead;
        @BindView(R.id.tv_planName)
        TextView mTvPlanName;
        @BindView(R.id.reg_info)
        TextView mTvRegInfo;

        ViewHolder(View view)
        {
            super(view);
        }
    }
}
