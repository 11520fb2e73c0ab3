/*
 * Adapter for the material count list. The base adapter inflates item_list_materialcount, builds a
 * ViewHolder for each row through initHolder, and calls initView for each item. initView casts the
 * item to MaterialSupply and writes two text lines: name with number, and count with unit.
 */
package com.velvenor.manageproject.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.manageproject.R;
import com.velvenor.manageproject.base.BaseButterKnifeAdapter;
import com.velvenor.manageproject.base.BaseVolleyActivity;
import com.velvenor.manageproject.entity.MaterialSupply;
import com.velvenor.manageproject.utils.MyStringUtil;

import java.util.ArrayList;

/**
 * 物料清单列表的适配器
 */
public class MaterialCountListAdapter extends BaseButterKnifeAdapter {

    public MaterialCountListAdapter(BaseVolleyActivity activity, ArrayList entities) {
        super(activity, entities);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.item_list_materialcount;
    }

    @Override
    protected BaseViewHolder initHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    protected void initView(Object item, BaseViewHolder holder, int position) {
        // Every entry in the list given to the constructor must be a MaterialSupply, otherwise
        // this cast throws ClassCastException.
        bindMaterial((MaterialSupply) item, holder, position);
    }

    protected void bindMaterial(MaterialSupply materialMain, BaseViewHolder holder, int position) {
        ViewHolder mViewHolder = (ViewHolder) holder;
        // Joins the parts in order; for example, name "Cement" and number "C01" give
        // "Cement（C01）", and count "10" with unit "t" gives "10  t".
        String text = MyStringUtil.concat(new String[]{materialMain.getMaterialName(), "（", materialMain.getMaterialNumber(), "）"});
        mViewHolder.tvMaterialDes.setText(text);
        text = MyStringUtil.concat(new String[]{materialMain.getMaterialCount(), "  ", materialMain.getUnit()});
        mViewHolder.tvMaterialCount.setText(text);
    }


    protected class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_material_des)
        TextView tvMaterialDes;
        @BindView(R.id.tv_material_count)
        TextView tvMaterialCount;

        ViewHolder(View view) {
            super(view);
        }
    }

}
