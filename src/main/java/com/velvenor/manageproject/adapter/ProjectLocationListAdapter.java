/*
 * Feeds an expandable list in which each RProjectListMain is a group row with the project name and
 * address, and each entry of its getChild list is a child row with a person's name, mobile, member
 * name, address and picture. The constructor keeps the given list itself, so caller and adapter
 * share it. Both view methods reuse a recycled convertView when given one and inflate a new row
 * otherwise.
 */
package com.velvenor.manageproject.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.velvenor.manageproject.R;
import com.velvenor.manageproject.entity.RProjectChild;
import com.velvenor.manageproject.entity.RProjectListMain;
import com.velvenor.manageproject.utils.MyStringUtil;
import com.velvenor.manageproject.utils.PictureUtil;
import com.velvenor.manageproject.widget.RoundImageView;

import java.util.ArrayList;

public class ProjectLocationListAdapter extends BaseExpandableListAdapter
{
    private ArrayList<RProjectListMain> datas;
    private LayoutInflater mInflater;

    public ProjectLocationListAdapter(Context context, ArrayList<RProjectListMain> projects)
    {
        datas = projects;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount()
    {
        return datas.size();
    }

    @Override
    public int getChildrenCount(int groupPosition)
    {
        // An empty datas gives 0 without indexing; otherwise the group's child list must be
        // non-null.
        return datas.size() > 0 ? datas.get(groupPosition).getChild().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition)
    {
        return datas.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition)
    {
        // Returns the raw element; getChildView casts the same element to RProjectChild.
        return datas.get(groupPosition).getChild().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition)
    {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition)
    {
        // Child ids restart at 0 in each group, so they are unique only within one group;
        // hasStableIds reports them as unstable.
        return childPosition;
    }

    @Override
    public boolean hasStableIds()
    {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            // Inflated with attachToRoot false, since the list attaches the returned row itself.
            convertView = mInflater.inflate(R.layout.item_project_location_group, parent, false);
        }
        TextView tvName = (TextView) convertView.findViewById(R.id.tvName);
        TextView tvAddress = (TextView) convertView.findViewById(R.id.tvAddress);
        tvName.setText(datas.get(groupPosition).getProjectName());
        // Both texts are set on every call, so a recycled row keeps no old project; an empty
        // address shows the placeholder text.
        tvAddress.setText(MyStringUtil.defaultIfEmpty(datas.get(groupPosition).getProjectAddress(), "--暂未定位--"));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            convertView = mInflater.inflate(R.layout.item_project_location_child, parent, false);
        }
        // Every child element must be an RProjectChild, or the cast throws.
        RProjectChild child = (RProjectChild) datas.get(groupPosition).getChild().get(childPosition);
        RoundImageView ivIcon = (RoundImageView) convertView.findViewById(R.id.ivLogo);
        TextView tvChildName = (TextView) convertView.findViewById(R.id.tvChildName);
        TextView tvMobile = (TextView) convertView.findViewById(R.id.tvMobile);
        TextView tvUserDepName = (TextView) convertView.findViewById(R.id.tvUserDepName);
        TextView tvAddress = (TextView) convertView.findViewById(R.id.tv_address);
        tvChildName.setText(child.getName());
        // An empty mobile gets a placeholder, the same kind of fallback as the address but written
        // with isEmpty instead of defaultIfEmpty.
        tvMobile.setText(MyStringUtil.isEmpty(child.getMobile()) ? "--暂无信息--" : child.getMobile());
        tvUserDepName.setText(child.getMemberName());
        tvAddress.setText(MyStringUtil.defaultIfEmpty(child.getAddress(), "--暂未定位--"));
        // Called on every bind, so a recycled row is given the current child's picture, with
        // default_avatar passed for both drawable arguments.
        PictureUtil.loadImage(child.getPicture(), ivIcon, R.drawable.default_avatar, R.drawable.default_avatar, 0);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition)
    {
        return true;
    }

    @Override
    public boolean isEmpty()
    {
        // Always not empty, so the list never switches to its empty view.
        return false;
    }
}
