/*
 * Lists projects by name and kind for hint selection: initView casts each bean to
 * RProjectListMain, and bindItem sets two text views. The holder binds its own fields at
 * construction, and isEmpty always returns false.
 */
package com.velvenor.manageproject.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.manageproject.R;
import com.velvenor.manageproject.base.BaseButterKnifeAdapter;
import com.velvenor.manageproject.base.BaseVolleyActivity;
import com.velvenor.manageproject.entity.RProjectListMain;

import java.util.ArrayList;

public class ProjectHintListAdapter extends BaseButterKnifeAdapter
{
    @Override
    public boolean isEmpty()
    {
        // Reports content even when there are no rows, so anything that consults isEmpty never
        // sees this adapter as empty.
        return false;
    }

    public ProjectHintListAdapter(BaseVolleyActivity context, ArrayList dataSet)
    {
        super(context, dataSet);
    }

    @Override
    protected void initView(Object bean, BaseViewHolder holder, int position)
    {
        // Every element of the data set must be an RProjectListMain; any other type fails this
        // cast.
        bindItem((RProjectListMain) bean, holder, position);
    }


    @Override
    protected int setLayoutId()
    {
        return R.layout.adapter_project_hint_list;
    }

    @Override
    protected BaseViewHolder initHolder(View contentView)
    {
        return new ViewHolder(contentView);
    }

    protected void bindItem(RProjectListMain item, BaseViewHolder holder, int position)
    {
        ViewHolder nHolder = (ViewHolder) holder;
        // The name and kind are set without fallbacks, so whatever the getters return is shown as
        // it is.
        nHolder.mTvProject.setText(item.getProjectName());
        nHolder.mTvProjectKindName.setText(item.getProjectKindName());

    }

    protected class ViewHolder extends BaseViewHolder
    {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_project)
        TextView mTvProject;
        @BindView(R.id.tv_projectKindName)
        TextView mTvProjectKindName;

        ViewHolder(View view)
        {
            super(view);
            // Looks up this holder's annotated fields in the row view as soon as the holder is
            // built.
            ButterKnife.bind(this, view);
        }
    }
}
