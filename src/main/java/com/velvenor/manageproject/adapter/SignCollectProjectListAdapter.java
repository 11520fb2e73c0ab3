/*
 * Lists projects with their sign-in counts through BaseButterKnifeAdapter's hooks: the row layout,
 * a holder that binds its fields with ButterKnife, and initView, which casts each item to
 * RProjectListMain and fills in the project name, kind and counts.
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
import com.velvenor.manageproject.utils.MyStringUtil;

import java.util.ArrayList;

public class SignCollectProjectListAdapter extends BaseButterKnifeAdapter {
    @Override
    protected void initView(Object object, BaseViewHolder baseViewHolder, int position) {
        // Items must be RProjectListMain, or the cast throws.
        bindProject((RProjectListMain) object, baseViewHolder, position);
    }

    public SignCollectProjectListAdapter(BaseVolleyActivity context, ArrayList mList) {
        super(context, mList);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.item_list_sign_collect_project_list;
    }

    @Override
    protected BaseViewHolder initHolder(View view) {
        return new ViewHolder(view);
    }


    protected void bindProject(RProjectListMain item, BaseViewHolder baseViewHolder, int position) {
        final ViewHolder holder = (ViewHolder) baseViewHolder;
        holder.mTvProject.setText(item.getProjectName());
        holder.mTvProjectKindName.setText(item.getProjectKindName());
        // Each count passes through MyStringUtil.defaultIfEmpty with "0" as the default; a total
        // of "12" and a signed count of "9" give "应签到人数：12人，签到：9人".
        holder.mTvSignDateNum.setText("应签到人数：" + MyStringUtil.defaultIfEmpty(item.getSignDateTotalNum(), "0") +
                "人，签到：" + MyStringUtil.defaultIfEmpty(item.getSignDateNum(), "0") + "人");
    }

    protected class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_project)
        TextView mTvProject;
        @BindView(R.id.tv_sign_date_num)
        TextView mTvSignDateNum;
        @BindView(R.id.tv_project_kind_name)
        TextView mTvProjectKindName;


        ViewHolder(View view) {
            super(view);
            // Binds the annotated fields explicitly once the superclass constructor has run.
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public boolean isEmpty() {
        // Always non-empty, so the empty view is never chosen from this adapter.
        return false;
    }
}
