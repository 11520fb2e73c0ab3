/*
 * Shows one row per project file entry: initView casts each bean to DdProjectSdefpropData, and
 * bindItem writes the file name and a line with the registrant and date. setLayoutId and
 * initHolder supply the row layout and the holder that wraps it.
 */
package com.velvenor.manageproject.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.manageproject.R;
import com.velvenor.manageproject.base.BaseButterKnifeAdapter;
import com.velvenor.manageproject.base.BaseVolleyActivity;
import com.velvenor.manageproject.entity.DdProjectSdefpropData;
import com.velvenor.manageproject.utils.MyStringUtil;

import java.util.ArrayList;

public class ProjectFileAdapter extends BaseButterKnifeAdapter
{
    public ProjectFileAdapter(BaseVolleyActivity context, ArrayList dataSet)
    {
        super(context, dataSet);
    }

    @Override
    protected void initView(Object bean, BaseViewHolder holder, int position)
    {
        // Every element of the data set must be a DdProjectSdefpropData; any other type fails this
        // cast.
        bindItem((DdProjectSdefpropData) bean, holder, position);
    }

    @Override
    protected int setLayoutId()
    {
        return R.layout.adapter_project_file;
    }

    @Override
    protected BaseViewHolder initHolder(View contentView)
    {
        return new ViewHolder(contentView);
    }

    protected void bindItem(DdProjectSdefpropData item, BaseViewHolder holder, int position)
    {
        ViewHolder nHolder = (ViewHolder) holder;
        nHolder.tvFileName.setText(item.getSdefpropName());
        // The registrant and date are joined with a spaced bar before concat; for example, staff A
        // and date B show as A | B, and a null part shows as null.
        nHolder.tvDate.setText(MyStringUtil.concat(new String[]{item.getRegStaffName() + "  |  " + item.getRegDate()}));
    }

    protected class ViewHolder extends BaseViewHolder
    {
        @BindView(R.id.iv_file)
        ImageView ivFile;
        @BindView(R.id.tv_file_name)
        TextView tvFileName;
        @BindView(R.id.tv_date)
        TextView tvDate;

        ViewHolder(View view)
        {
            super(view);
        }
    }
}
