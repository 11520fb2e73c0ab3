/*
 * Shows supply or entry registration records, one adapter_material_supply_list row per
 * MaterialSupply. The base adapter creates a ViewHolder for each inflated view through initHolder
 * and calls initView for each position. initView writes four text lines from the entity; the icon
 * view is bound but not set in this class.
 */
package com.velvenor.manageproject.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.manageproject.R;
import com.velvenor.manageproject.base.BaseButterKnifeAdapter;
import com.velvenor.manageproject.base.BaseVolleyActivity;
import com.velvenor.manageproject.entity.MaterialSupply;
import com.velvenor.manageproject.utils.MyStringUtil;

import java.util.ArrayList;

/**
 * 供应商登记Or入厂登记
 */
public class MaterialSupplyListAdapter extends BaseButterKnifeAdapter<MaterialSupply> {
    public MaterialSupplyListAdapter(BaseVolleyActivity context, ArrayList<MaterialSupply>
            data) {
        super(context, data);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.adapter_material_supply_list;
    }

    @Override
    protected BaseViewHolder initHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void initView(MaterialSupply entity, BaseViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The registration line is the staff name and the registration date, with two spaces
        // between them; the arrival line below uses the same pattern with the arrival date and the
        // check person.
        viewHolder.tvRegInfo.setText(MyStringUtil.concat(new String[]{entity.getRegStaffName(), "  ", entity
                .getRegDate()}));
        // The material line reads as the name, then the number in full-width brackets, then the
        // count and the unit in full-width brackets with no space between count and unit.
        viewHolder.tvMaterialDes.setText(MyStringUtil.concat(new String[]{entity.getMaterialName(), "（", entity
                .getMaterialNumber(), "）（", entity.getMaterialCount(), entity.getUnit(), "）"}));
        viewHolder.tvReAddress.setText(entity.getRegAddress());
        viewHolder.tvArrivalDate.setText(MyStringUtil.concat(new String[]{entity.getArrivalDate(), "  ",
                entity.getCheckPerson()}));
    }

    /**
     * Holds the five views that MaterialSupplyListAdapter$ViewHolder_ViewBinding assigns by id;
     * the constructor only passes the view on to BaseViewHolder.
     */
    protected class ViewHolder extends BaseViewHolder {
        @BindView(R.id.ivIcon)
        ImageView ivIcon;
        @BindView(R.id.tvArrivalDate)
        TextView tvArrivalDate;
        @BindView(R.id.tvReAddress)
        TextView tvReAddress;
        @BindView(R.id.tvMaterialDes)
        TextView tvMaterialDes;
        @BindView(R.id.tvRegInfo)
        TextView tvRegInfo;
        ViewHolder(View view) {
            super(view);
        }
    }

}
