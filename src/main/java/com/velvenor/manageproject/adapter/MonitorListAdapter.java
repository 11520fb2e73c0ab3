/*
 * Lists RNvrIfo entries, one adapter_monitor_list row each. The base adapter creates a ViewHolder
 * for each inflated view through initHolder, then calls initView for each position to copy two
 * text values from the entity into that holder.
 */
package com.velvenor.manageproject.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.manageproject.R;
import com.velvenor.manageproject.base.BaseButterKnifeAdapter;
import com.velvenor.manageproject.base.BaseVolleyActivity;
import com.velvenor.manageproject.entity.RNvrIfo;

import java.util.ArrayList;

public class MonitorListAdapter extends BaseButterKnifeAdapter<RNvrIfo> {
    public MonitorListAdapter(BaseVolleyActivity context, ArrayList<RNvrIfo> data) {
        super(context, data);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.adapter_monitor_list;
    }

    @Override
    protected BaseViewHolder initHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void initView(RNvrIfo entity, BaseViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Both values are set as they are, with no default for a null or empty value.
        viewHolder.mTvNvrName.setText(entity.getNvrName());
        viewHolder.mTvInformTypeName.setText(entity.getInformTypeName());
    }

    protected class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tvNvrName)
        TextView mTvNvrName;
        @BindView(R.id.tvInformTypeName)
        TextView mTvInformTypeName;

        ViewHolder(View view) {
            super(view);
        }
    }
}
