/*
 * Shows business configuration records grouped in an expandable list, with one inner list per
 * group. A group header shows a label taken from the group's first record plus the record count.
 * Each child row is inflated from item_business_record_list, and its views are bound by
 * ButterKnife into a holder that is kept on the row as its tag. Recycled rows reuse that holder.
 * All position lookups index straight into the nested lists.
 */
package com.velvenor.manageproject.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.manageproject.R;
import com.velvenor.manageproject.base.BaseVolleyActivity;
import com.velvenor.manageproject.entity.sBusinessConfigRecord;
import com.velvenor.manageproject.utils.MyStringUtil;
import com.velvenor.manageproject.utils.MyViewUtil;

import java.util.ArrayList;

public class BusinessRecordExpandableListAdapter extends BaseExpandableListAdapter {
    /**
     * Supplies the context for inflating group headers and for resolving the fallback text color.
     */
    private final BaseVolleyActivity activity;
    /**
     * Each inner list is one group, and its records are that group's children. The list is kept by
     * reference, so later changes to it appear here.
     */
    private final ArrayList<ArrayList<sBusinessConfigRecord>> groups;
    /**
     * Used to inflate child rows against their parent, while group headers use View.inflate with
     * no parent.
     */
    private LayoutInflater inflater;

    public BusinessRecordExpandableListAdapter(BaseVolleyActivity activity, ArrayList<ArrayList<sBusinessConfigRecord>> groups) {
        this.activity = activity;
        this.groups = groups;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // An out-of-range group position throws from the list lookup, because nothing is checked
        // first.
        return groups.get(groupPosition).size();
    }

    /**
     * Typed form of getGroup, which returns this same list as an Object.
     */
    public ArrayList<sBusinessConfigRecord> getGroupRecords(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupRecords(groupPosition);
    }

    /**
     * Typed form of getChild. getChild and getChildView read records the same way, by group index
     * and then child index.
     */
    public sBusinessConfigRecord getChildRecord(int groupPosition, int childPosition) {
        return groups.get(groupPosition).get(childPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildRecord(groupPosition, childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every group and child reports id 0. hasStableIds returns false, so the list does not
        // rely on these ids.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView tvTitle;
        // A new header is inflated only when no recycled view is offered. Its title TextView is
        // then stored as the tag, so reuse skips the findViewById.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.expandable_title, null);
            tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(tvTitle);
        } else {
            tvTitle = (TextView) convertView.getTag();
        }
        // Each group must hold at least one record, because the label is read from its first
        // record. For example, three records whose first has the flag name "Visit" give
        // "Visit(3)".
        tvTitle.setText(
                groups.get(groupPosition)
                .get(0).getDictFlagName()
                + "(" + groups.get(groupPosition)
                .size() + ")"
        );
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A new row is inflated with the parent for layout params but not attached, as the list
        // adds it itself. ButterKnife then fills a new holder, which is stored as the row's tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_business_record_list, parent, false);
            holder = new ViewHolder();
            ButterKnife.bind(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The record is looked up again on each call, and every view below is set, so a reused row
        // holds no data from its last record.
        sBusinessConfigRecord record = groups.get(groupPosition).get(childPosition);

        String titleColor = record.getTitleColor();
        // A title color is used only when it is non-empty and contains '#', so "#3366CC" is
        // parsed. Anything else falls back to the text_3 resource.
        if (!MyStringUtil.isEmpty(titleColor) && titleColor.contains("#")) {
            holder.tvRegInfo.setTextColor(Color.parseColor(titleColor));
        } else {
            holder.tvRegInfo.setTextColor(activity.getResources().getColor(R.color.text_3));
        }
        holder.tvRegInfo.setText(MyStringUtil.concat(
                record.getRegDate(),
                "   ",
                record.getRegStaffName()
        ));
        // The address is always shown here, with an empty-string default from defaultIfEmpty.
        holder.tvAddress.setText(MyStringUtil.defaultIfEmpty(record.getRegAddressName(), ""));
        holder.tvContent.setText(MyStringUtil.defaultIfEmpty(record.getMainContent(), ""));
        // Attachments fill llGallery through MyViewUtil.showAttachments, using the activity as
        // context.
        MyViewUtil.showAttachments(
                activity,
                record.getImageList(),
                holder.llGallery
        );
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row can be selected, so the list delivers its clicks.
        return true;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    /**
     * A plain static holder, since this adapter does not use BaseButterKnifeAdapter. Its fields
     * are package-visible so the ViewBinding class can assign them.
     */
    public static class ViewHolder {
        @BindView(R.id.tv_reg_info)
        TextView tvRegInfo;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.ll_gallery)
        LinearLayout llGallery;
    }
}
