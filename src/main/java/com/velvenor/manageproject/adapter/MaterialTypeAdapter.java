/*
 * Lists material specification categories, one adapter_material_type row per item. The base
 * adapter gets a ViewHolder from initHolder for each inflated view, then calls initView for each
 * position to write the item's texts into that holder.
 */
package com.velvenor.manageproject.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.manageproject.R;
import com.velvenor.manageproject.base.BaseButterKnifeAdapter;
import com.velvenor.manageproject.base.BaseVolleyActivity;
import com.velvenor.manageproject.entity.rMaterialTypeArea;

import java.util.ArrayList;

/**
 * 物料规格分类adapter
 */

public class MaterialTypeAdapter extends BaseButterKnifeAdapter<rMaterialTypeArea> {

    public MaterialTypeAdapter(BaseVolleyActivity context, ArrayList<rMaterialTypeArea> data) {
        super(context, data);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.adapter_material_type;
    }

    @Override
    protected BaseViewHolder initHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void initView(rMaterialTypeArea entity, BaseViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // tvMaterialName gets the material name and tvMaterialDes gets the type name, both set
        // directly with no default when either value is empty.
        viewHolder.tvMaterialName.setText(entity.getMaterialName());
        viewHolder.tvMaterialDes.setText(entity.getTypeName());
    }

    protected class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tvMaterialName)
        TextView tvMaterialName;
        @BindView(R.id.tvMaterialDes)
        TextView tvMaterialDes;

        ViewHolder(View view) {
            super(view);
        }
    }
}
