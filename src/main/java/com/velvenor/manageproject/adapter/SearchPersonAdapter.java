/*
 * Shows staff in an expandable list: each inner list of staffGroups is one group, whose header
 * shows the upper-cased first letter of its first staff's name, and whose rows show name, member
 * name, an optional project line, an avatar and a checkbox. The checkbox is visible only when the
 * adapter is selectable, and each toggle writes into checkedStates. That map may be the caller's
 * own map, passed in, replaced or merged through the accessors. getSelectedStaff reads the true
 * entries back. createSelectAllMap builds a map marking every staff checked, ready for
 * setCheckedStates or addCheckedStates.
 */
package com.velvenor.manageproject.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.velvenor.manageproject.R;
import com.velvenor.manageproject.common.RequestManager;
import com.velvenor.manageproject.entity.SummaryStaff;
import com.velvenor.manageproject.utils.FirstLetterUtil;
import com.velvenor.manageproject.utils.MyStringUtil;
import com.velvenor.manageproject.utils.PictureUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class SearchPersonAdapter extends BaseExpandableListAdapter {
    /**
     * Outer list holds one entry per group header; each inner list holds that group's rows in
     * display order, and positions index straight into both.
     */
    protected final ArrayList<ArrayList<SummaryStaff>> staffGroups;
    protected LayoutInflater inflater;
    /**
     * Checked flag per staff, keyed by the staff object itself, so lookups rely on SummaryStaff's
     * equals and hashCode. A staff missing from the map counts as unchecked, and insertion order
     * sets the order getSelectedStaff returns.
     */
    protected LinkedHashMap<SummaryStaff, Boolean> checkedStates;
    /**
     * When false the checkboxes are set GONE on every bind, though isChecked is still read for
     * each row.
     */
    protected final boolean selectable;

    protected final ImageLoader imageLoader;
    private final Context context;

    public LinkedHashMap<SummaryStaff, Boolean> getCheckedStates() {
        return checkedStates;
    }

    /**
     * Swaps in a different map by reference, so later checkbox toggles are written into the map
     * given here.
     */
    public void setCheckedStates(LinkedHashMap<SummaryStaff, Boolean> checkedStates) {
        this.checkedStates = checkedStates;
    }

    /**
     * Merges states into the current map, and an entry in states overwrites one for the same
     * staff. A null argument adds nothing, and a null map is created first.
     */
    public void addCheckedStates(LinkedHashMap<SummaryStaff, Boolean> states) {
        if(checkedStates == null) {
            checkedStates = new LinkedHashMap<>();
        }
        if(states == null) {
            states = new LinkedHashMap<>();
        }
        checkedStates.putAll(states);

    }

    /**
     * A null activityCheckedStates gets a fresh empty map; otherwise the caller's map object is
     * kept, so toggles made in the list show up in it directly.
     */
    public SearchPersonAdapter(
            Context context
            , ArrayList<ArrayList<SummaryStaff>> staffGroups
            , boolean selectable
            , LinkedHashMap<SummaryStaff, Boolean> activityCheckedStates) {
        this.context = context;
        this.staffGroups = staffGroups;
        this.selectable = selectable;
        this.inflater = LayoutInflater.from(context);
        this.imageLoader = RequestManager.getImageLoader();
        this.checkedStates
                = activityCheckedStates == null ? new LinkedHashMap<SummaryStaff, Boolean>() : activityCheckedStates;
    }

    /**
     * Read-only variant: checkboxes hidden and an empty state map.
     */
    public SearchPersonAdapter(Context context, ArrayList<ArrayList<SummaryStaff>> staffGroups) {
        this(context, staffGroups, false, null);
    }

    @Override
    public int getGroupCount() {
        return staffGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPos) {
        return staffGroups.get(groupPos).size();
    }

    @Override
    public Object getChild(int groupPos, int childPos) {
        return getStaff(groupPos, childPos);
    }

    public ArrayList<SummaryStaff> getStaffList(int groupPos) {
        return staffGroups.get(groupPos);
    }

    public SummaryStaff getStaff(int groupPos, int childPos) {
        return staffGroups.get(groupPos).get(childPos);
    }

    @Override
    public Object getGroup(int groupPos) {
        return getStaffList(groupPos);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group and child ids are all 0 and hasStableIds is false, so nothing may depend on these
        // ids to tell rows apart.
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
        TextView textView;
        // The header's TextView is cached in the view's tag, so a recycled header skips
        // findViewById.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_group_header, null);
            textView = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(textView);
        } else {
            textView = (TextView) convertView.getTag();
        }
        // A null or empty group gets a blank title; otherwise the first staff's name goes through
        // FirstLetterUtil and is upper-cased, so a letter "w" shows as "W".
        if (staffGroups == null || staffGroups.size() == 0 || staffGroups.get(groupPosition) == null
                || staffGroups.get(groupPosition).size() == 0)
            textView.setText("");
        else
            textView.setText(FirstLetterUtil.getFirstLetter(staffGroups.get(groupPosition).get(0).getName())
                    .toUpperCase());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated against parent without attaching, and the holder goes in the tag so
            // recycled rows reuse the same lookups.
            final View root = inflater.inflate(R.layout.item_list_contacts_search, parent, false);
            holder = ViewHolder.create((LinearLayout) root);
            root.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SummaryStaff staff = staffGroups.get(groupPosition).get(childPosition);
        holder.nameView.setText(staff.getName());
        holder.memberView.setText(staff.getMemberName());
        final String projectName = staff.getProjectName();
        // The project line is hidden when empty, so a recycled row never keeps the previous
        // staff's project text.
        if (projectName != null && !MyStringUtil.isEmpty(projectName)) {
            holder.projectView.setText(projectName);
            holder.projectView.setVisibility(View.VISIBLE);
        } else {
            holder.projectView.setVisibility(View.GONE);
        }
        // The default avatar is passed for both of the two drawable arguments.
        PictureUtil.loadImage(staff.getPicture(), holder.pictureView,
                R.drawable.default_avatar, R.drawable.default_avatar, 0);

        holder.checkBox.setVisibility(selectable ? View.VISIBLE : View.GONE);
        // The staff rides on the checkbox tag, so the listener reads whichever staff the row shows
        // now, not one captured at an earlier bind.
        holder.checkBox.setTag(staff);
        // The tag is already updated here, so if a listener from an earlier bind fires on this
        // call it stores the new staff's own current state.
        holder.checkBox.setChecked(isChecked(staff));
        // Each bind replaces the listener; unchecking writes false rather than removing the entry.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                final SummaryStaff staff = (SummaryStaff) buttonView.getTag();
                checkedStates.put(staff, isChecked);
            }
        });

        return holder.root;
    }

    /**
     * Both a null map and a missing staff give false.
     */
    public boolean isChecked(SummaryStaff staff) {
        if(checkedStates == null) {
            return false;
        }
        return checkedStates.containsKey(staff) ? checkedStates.get(staff) : false;
    }

    /**
     * Builds a new list of only the entries set to true, in map order; entries toggled back to
     * false stay in the map but are skipped.
     */
    public ArrayList<SummaryStaff> getSelectedStaff() {
        ArrayList<SummaryStaff> staff = new ArrayList<SummaryStaff>();
        for (Map.Entry<SummaryStaff, Boolean> entry : checkedStates.entrySet()) {
            if (entry.getValue()) {
                staff.add(entry.getKey());
            }
        }
        return staff;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean isEmpty() {
        // Always reports non-empty, so an AdapterView's empty view is not shown based on this
        // adapter, even with zero groups.
        return false;
    }

    /**
     * Returns a new map, not the adapter's own, with every non-null staff set to true; null groups
     * and null staff are skipped, and a staff listed twice ends up as one entry.
     */
    public LinkedHashMap<SummaryStaff, Boolean> createSelectAllMap() {
        final LinkedHashMap<SummaryStaff, Boolean> newMap = new LinkedHashMap();
        if (staffGroups != null) {
            for (ArrayList<SummaryStaff> staffs : staffGroups) {
                if (staffs != null)
                    for (SummaryStaff staff : staffs) {
                        if (staff != null) {
                            newMap.put(staff, true);
                        }
                    }
            }
        }
        return newMap;
    }

    /**
     * Caches the row's child views, looked up once when a row is inflated.
     */
    protected static class ViewHolder {

        public final LinearLayout root;
        public final TextView nameView;
        public final TextView memberView;
        public final TextView projectView;
        final ImageView pictureView;
        final CheckBox checkBox;
        final ImageLoader.ImageListener imageListener;

        private ViewHolder(LinearLayout root, TextView nameView, TextView memberView, TextView projectView
                , ImageView pictureView, CheckBox checkBox, ImageLoader.ImageListener imageListener) {
            this.root = root;
            this.nameView = nameView;
            this.memberView = memberView;
            this.projectView = projectView;
            this.pictureView = pictureView;
            this.checkBox = checkBox;
            this.imageListener = imageListener;
        }

        /**
         * The root must contain every one of these ids, since each lookup result is cast and
         * stored as is.
         */
        public static ViewHolder create(LinearLayout root) {
            final TextView nameView = (TextView) root.findViewById(R.id.name);
            final TextView memberView = (TextView) root.findViewById(R.id.member_name);
            final TextView projectView = (TextView) root.findViewById(R.id.project_name);
            final ImageView pictureView = (ImageView) root.findViewById(R.id.img_picture);
            final CheckBox checkBox = (CheckBox) root.findViewById(R.id.check_box);
            final ImageLoader.ImageListener imageListener =
                    ImageLoader.getImageListener(pictureView, R.drawable.default_avatar, R.drawable.default_avatar);
            return new ViewHolder(root, nameView, memberView, projectView, pictureView, checkBox, imageListener);
        }
    }
}
