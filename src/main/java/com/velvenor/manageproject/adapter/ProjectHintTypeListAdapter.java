/*
 * Lists business exception types with their counts: initView casts each bean to
 * sBusinessConfigMain, and bindItem writes one line of the title followed by the count in
 * brackets. setLayoutId and initHolder supply the row layout and its single-field holder.
 */
package com.velvenor.manageproject.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.manageproject.R;
import com.velvenor.manageproject.base.BaseButterKnifeAdapter;
import com.velvenor.manageproject.base.BaseVolleyActivity;
import com.velvenor.manageproject.entity.sBusinessConfigMain;
import com.velvenor.manageproject.utils.MyStringUtil;

import java.util.ArrayList;

public class ProjectHintTypeListAdapter extends BaseButterKnifeAdapter
{
    @Override
    protected void initView(Object bean, BaseButterKnifeAdapter.BaseViewHolder holder, int position)
    {
        // Every element of the data set must be an sBusinessConfigMain; any other type fails this
        // cast.
        bindItem((sBusinessConfigMain) bean, holder, position);
    }

    public ProjectHintTypeListAdapter(BaseVolleyActivity context, ArrayList dataSet)
    {
        super(context, dataSet);
    }

    @Override
    protected int setLayoutId()
    {
        return R.layout.adapter_project_hint_type_list;
    }

    @Override
    protected BaseViewHolder initHolder(View contentView)
    {
        return new ViewHolder(contentView);
    }

    protected void bindItem(sBusinessConfigMain item, BaseViewHolder holder, int position)
    {
        ViewHolder nHolder = (ViewHolder) holder;
        // For example, title Delay with count 3 shows Delay(3), and a missing count shows
        // Delay(0).
        nHolder.mTvNameParent.setText(item.getExceptionTitle() + "(" + MyStringUtil.defaultIfEmpty(item.getExceptionNum(), "0") + ")");
    }

    protected class ViewHolder extends BaseButterKnifeAdapter.BaseViewHolder
    {
        @BindView(R.id.tv_name_parent)
        TextView mTvNameParent;

        ViewHolder(View view)
        {
            super(view);
        }
    }
}
