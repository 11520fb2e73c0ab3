/*
 * Fills each row of a product list with a picture, a material-name label and multi-line remarks.
 * The base adapter inflates adapter_material_name and gets a holder for each view from initHolder.
 * It then calls initView for each position, and initView casts that holder back to the local
 * ViewHolder, which binds its fields through ButterKnife when it is built.
 */
package com.velvenor.manageproject.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.manageproject.R;
import com.velvenor.manageproject.base.BaseButterKnifeAdapter;
import com.velvenor.manageproject.base.BaseVolleyActivity;
import com.velvenor.manageproject.entity.rProductsListMain;
import com.velvenor.manageproject.utils.FileUtil;
import com.velvenor.manageproject.utils.MyStringUtil;
import com.velvenor.manageproject.utils.PictureUtil;

import java.util.ArrayList;

/**
 * 物料名称adapter
 */

public class MaterialNameAdapter extends BaseButterKnifeAdapter<rProductsListMain> {
    public MaterialNameAdapter(BaseVolleyActivity context, ArrayList<rProductsListMain> data) {
        super(context, data);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.adapter_material_name;
    }

    @Override
    protected BaseViewHolder initHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void initView(rProductsListMain entity, BaseViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Only a non-empty image path is turned into a URL by FileUtil.getFileUrl and loaded, with
        // the bar drawable as placeholder and error image. Without a path the bar drawable is set
        // directly, so a recycled row never keeps the picture of an earlier product.
        if (!TextUtils.isEmpty(entity.getProductImage())) {
            PictureUtil.loadImage(FileUtil.getFileUrl(entity.getProductImage()), viewHolder.ivLogo,
                    R.drawable.bar, R.drawable.bar, 0);
        } else {
            viewHolder.ivLogo.setImageResource(R.drawable.bar);
        }
        // The name is passed through defaultIfEmpty with an empty default, so the label is shown
        // even when the name is missing.
        viewHolder.tvTitle1.setText(MyStringUtil.concat(new String[]{"物料名称：",
                MyStringUtil.defaultIfEmpty(entity.getProductName(), "")}));
        // The extend remark goes through splitToList with the "@I@" separator, and the parts that
        // come back are shown one per line, joined with "\n".
        ArrayList<String> list = MyStringUtil.splitToList(entity.getExtendRemark(), "@I@");
        // When the split gives null or no parts, tvContent is cleared, as the row may be recycled.
        if (list != null && list.size() != 0) {
            viewHolder.tvContent1.setText(MyStringUtil.join(list, "\n"));
        } else {
            viewHolder.tvContent1.setText("");
        }
    }

    /**
     * Always returns false, even when the data list has no rows, so any code that checks isEmpty,
     * such as an AdapterView deciding on its empty view, treats the list as having content.
     */
    @Override
    public boolean isEmpty() {
        return false;
    }

    protected class ViewHolder extends BaseViewHolder {
        @BindView(R.id.ivLogo)
        ImageView ivLogo;
        @BindView(R.id.tvTitle1)
        TextView tvTitle1;
        @BindView(R.id.tvContent1)
        TextView tvContent1;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
