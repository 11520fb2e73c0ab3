/*
 * Lists chat groups by room name, built on BaseButterKnifeAdapter, with an optional badge per
 * group. The base class wraps inflated item_group_list rows in a ViewHolder and calls initView per
 * item, which hands the work to bindGroup. The badge text comes from a map keyed by group id,
 * passed in at construction. A group without a map entry has no badge.
 */
package com.velvenor.manageproject.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.manageproject.R;
import com.velvenor.manageproject.base.BaseButterKnifeAdapter;
import com.velvenor.manageproject.base.BaseVolleyActivity;
import com.velvenor.manageproject.entity.ChatGroup;

import java.util.ArrayList;
import java.util.HashMap;

public class ChatGroupListAdapter extends BaseButterKnifeAdapter<ChatGroup> {

    /**
     * Maps a group id to the text shown in its badge. It may be null, in which case no badge is
     * shown. The map is kept by reference, so entries added later appear on the next bind.
     */
    private HashMap<String, String> hintCounts;

    protected void bindGroup(ChatGroup group, BaseViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvGroupName.setText(group.getRoomName());
        // The badge is shown only when the map has the group's id. For example, an entry "g1" ->
        // "3" shows "3" on the row for group g1. Otherwise the badge is collapsed, which also
        // hides a badge left on a recycled row.
        if (hintCounts != null && hintCounts.containsKey(group.getId())) {
            viewHolder.tvHintNumber.setVisibility(View.VISIBLE);
            viewHolder.tvHintNumber.setText(hintCounts.get(group.getId()));
        } else {
            viewHolder.tvHintNumber.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView(ChatGroup item, BaseViewHolder holder, int position) {
        bindGroup(item, holder, position);
    }

    /**
     * The hint map is stored as given, and a null map is allowed.
     */
    public ChatGroupListAdapter(BaseVolleyActivity activity, ArrayList<ChatGroup> list, HashMap<String, String> hintCounts) {
        super(activity, list);
        this.hintCounts = hintCounts;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.item_group_list;
    }

    protected class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_group_name)
        TextView tvGroupName;
        @BindView(R.id.tv_hint_number)
        TextView tvHintNumber;

        ViewHolder(View view) {
            super(view);
            // Binds the @BindView fields to this row's views as the holder is built.
            ButterKnife.bind(this, view);
        }
    }

    @Override
    protected BaseViewHolder initHolder(View rootView) {
        return new ViewHolder(rootView);
    }
}
