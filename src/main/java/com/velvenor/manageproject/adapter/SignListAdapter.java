/*
 * Shows attendance check records as swipeable rows. Each row gets a type label and colour chosen
 * by check type, a formatted date, an optional location, remark and photo, and a detail line whose
 * content depends on listMode. The delete icon and the photo both send clicks to this adapter,
 * which passes every click on to the Callback. The delete icon's tag is the row position and the
 * photo's tag is its path, so the callback can tell which row and file are meant.
 */
package com.velvenor.manageproject.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.swipe.adapters.ArraySwipeAdapter;
import com.velvenor.manageproject.R;
import com.velvenor.manageproject.entity.AttendanceDetail;
import com.velvenor.manageproject.utils.MyStringUtil;

import java.util.List;

public class SignListAdapter extends ArraySwipeAdapter<AttendanceDetail> implements View.OnClickListener {

    private LayoutInflater inflater;
    /**
     * 2 shows the person's name and hides delete; 1 and any other value show the attend group
     * name.
     */
    private int listMode;
    private Callback callback;
    private Context context;

    public SignListAdapter(Context context, List<AttendanceDetail> itemList, Callback callback, int listMode) {
        // Resource 0 is passed because getView inflates its own row layout.
        super(context, 0, itemList);
        this.inflater = LayoutInflater.from(context);
        this.listMode = listMode;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            final View root = inflater.inflate(R.layout.item_list_sign_plan, parent, false);
            holder = ViewHolder.create((LinearLayout) root);
            root.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        AttendanceDetail item = getItem(position);
        // A null item is replaced by a blank AttendanceDetail so the binding below still runs.
        if (item == null) {
            item = new AttendanceDetail();
        }
        holder.deleteView.setOnClickListener(this);
        // Position is stored on the delete icon so the callback can find which record to remove.
        holder.deleteView.setTag(position);
        // list mode 2 shows the person's name and hides the delete button
        if (listMode == 2) {
            holder.deleteView.setVisibility(View.GONE);
        }
        // Formats such as month, day and weekday name for the date, and 24-hour "kk:mm" with a
        // leading space for the time.
        String date = DateFormat.format("MM月dd EEEE", item.getDate()).toString();
        String timeStr = DateFormat.format(" kk:mm", item.getCheckTime()).toString();
        // Type 1 uses the sign_plan label, 0 sign_out and 2 sign_in, each followed by leave_colon
        // and the time, with its own background colour; any other value leaves the label as it
        // was.
        switch (item.getCheckType()) {
            case 1:
                holder.typeView.setText(MyStringUtil.concat(new String[]{context.getString(R.string.sign_plan)
                        , context.getString(R.string.leave_colon), timeStr}));
                holder.typeView.setBackgroundColor(getContext().getResources().getColor(R.color.happy_error));
                break;
            case 0:
                holder.typeView.setText(MyStringUtil.concat(new String[]{context.getString(R.string.sign_out)
                        , context.getString(R.string.leave_colon), timeStr}));
                holder.typeView.setBackgroundColor(getContext().getResources().getColor(R.color.information_prompt));
                break;
            case 2:
                holder.typeView.setText(MyStringUtil.concat(new String[]{context.getString(R.string.sign_in)
                        , context.getString(R.string.leave_colon), timeStr}));
                holder.typeView.setBackgroundColor(getContext().getResources().getColor(R.color.description_words));
                break;
            default:
                break;
        }

        holder.dateView.setText(date);

        String location = item.getLocation();
        // Null or empty location hides the line; otherwise it is shown again, since a recycled row
        // may have hidden it.
        if (location == null || location.equals("")) {
            holder.locationView.setVisibility(View.GONE);
        } else {
            holder.locationView.setVisibility(View.VISIBLE);
            holder.locationView.setText(location);
        }
        // Modes 1 and any value other than 2 both show the attend group name.
        if (listMode == 1) {
            bindGroupName(holder, item);
        } else if (listMode == 2) {
            bindName(holder, item);
        } else {
            bindGroupName(holder, item);
        }

        String remark = item.getRemark();
        if (!TextUtils.isEmpty(remark)) {
            holder.remarkView.setVisibility(View.VISIBLE);
            final String remarkTitle = context.getString(R.string.remark);
            // The colour span runs from index 3 to the end, so with a three-character title and
            // remark "late" exactly "late" is coloured.
            final SpannableString spString = new SpannableString(remarkTitle + remark);
            spString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.text_default_color)),
                    3, spString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.remarkView.setText(spString);
        } else {
            holder.remarkView.setVisibility(View.GONE);
        }

        String photoPath = item.getPhotoPath();
        if (!TextUtils.isEmpty(photoPath)) {
            holder.photoView.setVisibility(View.VISIBLE);
            // The path on the tag lets the callback know which photo was tapped.
            holder.photoView.setTag(photoPath);
            holder.photoView.setOnClickListener(this);
        } else {
            holder.photoView.setVisibility(View.GONE);
        }
        return holder.root;
    }

    /**
     * The group name is shown only when attend card status equals "T", ignoring case, and the
     * group name is non-empty; every other case hides the line.
     */
    private void bindGroupName(ViewHolder holder, AttendanceDetail item) {
        if (!TextUtils.isEmpty(item.getAttendCardStatus()) && "T".equalsIgnoreCase
                (item.getAttendCardStatus())) {
            if (!TextUtils.isEmpty(item.getAttendGroupName())) {
                holder.detailView.setVisibility(View.VISIBLE);
                holder.detailView.setText(item.getAttendGroupName());
            } else {
                holder.detailView.setVisibility(View.GONE);
            }
        } else {
            holder.detailView.setVisibility(View.GONE);
        }

    }

    /**
     * Sets only the text and leaves visibility unchanged.
     */
    private void bindName(ViewHolder holder, AttendanceDetail item) {
        holder.detailView.setText(item.getName());
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Names the view inside the row that the swipe library treats as the swipe layout.
        return R.id.item_swipe_delete;
    }

    @Override
    public void onClick(View v) {
        // Every click goes straight to callback, so callback must not be null.
        callback.onViewClick(v);
    }

    private static class ViewHolder {

        public final LinearLayout root;
        final TextView dateView;
        final TextView typeView;
        final TextView locationView;
        final TextView remarkView;
        final TextView detailView;
        final ImageView deleteView;
        ImageView photoView;

        private ViewHolder(
                LinearLayout root
                , TextView dateView
                , TextView typeView
                , TextView locationView
                , TextView remarkView
                , TextView detailView
                , ImageView deleteView
                , ImageView photoView) {
            this.root = root;
            this.dateView = dateView;
            this.typeView = typeView;
            this.locationView = locationView;
            this.remarkView = remarkView;
            this.detailView = detailView;
            this.deleteView = deleteView;
            this.photoView = photoView;
        }

        /**
         * The root must contain all these ids, since the lookups are stored unchecked.
         */
        public static ViewHolder create(LinearLayout root) {
            final TextView dateView = (TextView) root.findViewById(R.id.tv_sign_time_content);
            final TextView typeView = (TextView) root.findViewById(R.id.tv_sign_type);
            final TextView locationView = (TextView) root.findViewById(R.id.tv_location_content);
            final TextView detailView = (TextView) root.findViewById(R.id.tv_sign_detail_content);
            final TextView remarkView = (TextView) root.findViewById(R.id.tv_remark_content);
            final ImageView deleteView = (ImageView) root.findViewById(R.id.iv_delete);
            final ImageView photoView = (ImageView) root.findViewById(R.id.tv_picture_content);
            return new ViewHolder(root, dateView, typeView, locationView, remarkView, detailView, deleteView, photoView);
        }
    }

    /**
     * onViewClick receives either the delete icon, whose tag is an Integer position, or the photo,
     * whose tag is a String path.
     */
    public interface Callback {
        void onViewClick(View view);
    }
}
