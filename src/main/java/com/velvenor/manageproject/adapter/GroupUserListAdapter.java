/*
 * Shows a list of group users, one row per GroupUserInfo, and fills each row's single text view
 * with the user's name. The base adapter inflates listview_group_item, asks initHolder for a
 * holder and calls initView for each row, which forwards to bindGroupUser.
 */
package com.velvenor.manageproject.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.manageproject.R;
import com.velvenor.manageproject.base.BaseButterKnifeAdapter;
import com.velvenor.manageproject.base.BaseVolleyActivity;
import com.velvenor.manageproject.entity.GroupUserInfo;

import java.util.ArrayList;

public class GroupUserListAdapter extends BaseButterKnifeAdapter<GroupUserInfo> {

    public GroupUserListAdapter(BaseVolleyActivity activity, ArrayList<GroupUserInfo> list) {
        super(activity, list);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.listview_group_item;
    }

    @Override
    protected BaseViewHolder initHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void initView(GroupUserInfo bean, BaseViewHolder holder, int position) {
        bindGroupUser(bean, holder, position);
    }

    protected void bindGroupUser(GroupUserInfo bean, BaseViewHolder holder, int position) {
        // The cast holds because initHolder is the only place this adapter creates holders, and it
        // returns this ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvGroupName.setText(bean.getUserName());
    }

    @Override
    public boolean isEmpty() {
        // Reports non-empty for every list, even one with zero rows.
        return false;
    }

    protected class ViewHolder extends BaseButterKnifeAdapter.BaseViewHolder {
        @BindView(R.id.tvGroupName)
        TextView tvGroupName;

        ViewHolder(View view) {
            super(view);
            // Fills tvGroupName from the row view right after the base holder is built, so
            // bindGroupUser can use it.
            ButterKnife.bind(this, view);
        }
    }
}
