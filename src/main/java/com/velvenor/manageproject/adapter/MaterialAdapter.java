/*
 * Shows materials as rows with an image, a name line and a two-line text giving type and unit.
 * Rows with an image path load it through PictureUtil from the URL that FileUtil builds. All other
 * rows show the bar drawable.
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
import com.velvenor.manageproject.entity.rMaterialListMain;
import com.velvenor.manageproject.utils.FileUtil;
import com.velvenor.manageproject.utils.MyStringUtil;
import com.velvenor.manageproject.utils.PictureUtil;

import java.util.ArrayList;

/**
 * 一个简单的适配器
 */
public class MaterialAdapter extends BaseButterKnifeAdapter<rMaterialListMain> {

    public MaterialAdapter(BaseVolleyActivity activity, ArrayList<rMaterialListMain> list) {
        super(activity, list);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.listview_file_swipe_item;
    }

    @Override
    protected BaseViewHolder initHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void initView(rMaterialListMain bean, BaseViewHolder holder, int position) {
        bindMaterial(bean, holder, position);
    }

    protected void bindMaterial(rMaterialListMain bean, BaseViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // A null or empty image path skips the loader and sets the bar drawable directly.
        if (!TextUtils.isEmpty(bean.getMaterialImage())){
            PictureUtil.loadImage(FileUtil.getFileUrl(bean.getMaterialImage()),viewHolder.ivLogo,
                    R.drawable.bar , R.drawable.bar , 0);
        }else {
            viewHolder.ivLogo.setImageResource(R.drawable.bar);
        }
        // defaultIfEmpty with "" as the default keeps a missing name from showing after the label.
        viewHolder.tvTitle1.setText(MyStringUtil.concat(new String[]{"物料名称：", MyStringUtil.defaultIfEmpty(bean.getMaterialName(), "")}));
        // The values are joined by plain string concatenation, so a null type or unit appears as
        // the text 'null'.
        String content = "" +
                "物料型号:" + bean.getMtype() + " \n" +
                "基本单位:" + bean.getMunit() + " \n";
        viewHolder.tvContent1.setText(content);
    }

    @Override
    public boolean isEmpty() {
        // Reports non-empty for every list, including one with zero rows.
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
            // Fills the three view fields from the row at construction, before any bind reads
            // them.
            ButterKnife.bind(this, view);
        }
    }
}
