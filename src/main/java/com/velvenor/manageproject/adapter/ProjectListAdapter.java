/*
 * Shows one project per row using the adapter_project_list layout. initView casts each item to
 * RProjectListMain and hands it to bindProjectView, which writes the project name, kind, stage
 * text and work date range into the holder's views. Holders come from initHolder, which binds
 * their fields as they are built.
 */
package com.velvenor.manageproject.adapter;

import com.velvenor.manageproject.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.manageproject.base.BaseButterKnifeAdapter;
import com.velvenor.manageproject.base.BaseVolleyActivity;
import com.velvenor.manageproject.entity.RProjectListMain;
import com.velvenor.manageproject.utils.MyStringUtil;

import java.util.ArrayList;

public class ProjectListAdapter extends BaseButterKnifeAdapter
{
    protected class ViewHolder extends BaseViewHolder
    {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;

        @BindView(R.id.tvFullStageName)
        TextView mTvFullStageName;

        @BindView(R.id.tvProject)
        TextView mTvProject;

        @BindView(R.id.tvProjectKindName)
        TextView mTvProjectKindName;

        @BindView(R.id.tvWorkDate)
        TextView mTvWorkDate;

        ViewHolder(View view)
        {
            super(view);
            // Fills the @BindView fields from the row view, so they are set before bindProjectView
            // reads them.
            ButterKnife.bind(this, view);
        }
    }

    @Override
    protected void initView(Object item, BaseViewHolder holder, int position)
    {
        // Every list item must be an RProjectListMain, or the cast throws ClassCastException.
        bindProjectView((RProjectListMain) item, holder, position);
    }

    public ProjectListAdapter(BaseVolleyActivity context, ArrayList list)
    {
        super(context, list);
    }

    @Override
    protected int setLayoutId()
    {
        return R.layout.adapter_project_list;
    }

    @Override
    protected ViewHolder initHolder(View convertView)
    {
        return new ViewHolder(convertView);
    }

    protected void bindProjectView(RProjectListMain entity, BaseViewHolder holder, int position)
    {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.mTvProject.setText(entity.getProjectName());
        viewHolder.mTvProjectKindName.setText(entity.getProjectKindName());
        viewHolder.mTvFullStageName.setText(entity.getStageNameDiff());
        // Begin date, " ~ ", finish date: begin A and finish B give "A ~ B".
        viewHolder.mTvWorkDate.setText(MyStringUtil.concat(new String[]{entity.getBeginWorkDate(), " ~ ", entity.getFinishDate()}));
    }

    @Override
    public boolean isEmpty()
    {
        // Reports not empty even for an empty list, so an AdapterView never switches to its empty
        // view.
        return false;
    }
}
