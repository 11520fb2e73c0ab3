/*
 * Lists attendance query records through the hooks of BaseButterKnifeAdapter: it supplies the row
 * layout, creates the holder, and in initView casts each item to AttendanceQuery and binds its
 * text. Each row's more icon carries its record in the tag. A click on the icon opens a popup menu
 * whose see-location entry starts AttendanceMapActivity for that record's job number and date.
 */
package com.velvenor.manageproject.adapter;

import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.manageproject.R;
import com.velvenor.manageproject.base.BaseButterKnifeAdapter;
import com.velvenor.manageproject.base.BaseVolleyActivity;
import com.velvenor.manageproject.entity.AttendanceQuery;
import com.velvenor.manageproject.entity.SignParams;
import com.velvenor.manageproject.ui.AttendanceMapActivity;

import java.util.ArrayList;

public class SignCollectListAdapter extends BaseButterKnifeAdapter {
    @Override
    protected void initView(Object object, BaseButterKnifeAdapter.BaseViewHolder holder, int position) {
        // Every item in the list must be an AttendanceQuery, or this cast throws.
        bindItem((AttendanceQuery) object, holder, position);
    }

    public SignCollectListAdapter(BaseVolleyActivity context, ArrayList arrayList) {
        super(context, arrayList);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.item_list_sign_query;
    }

    @Override
    protected BaseViewHolder initHolder(View view) {
        return new ViewHolder(view);
    }

    protected void bindItem(AttendanceQuery item, BaseViewHolder baseViewHolder, int position) {
        final ViewHolder holder = (ViewHolder) baseViewHolder;
        holder.mTvCompany.setText(item.getMemberName());
        holder.mTvLocation.setText(item.getLocalAddress());
        holder.mTvPersonName.setText(item.getFullName());
        // Date and check time are joined with a single space into one line.
        holder.mTvSignTime.setText(item.getDate() + " " + item.getCheckTime());
        // The record rides on the icon's tag so the popup acts on the row's current record even
        // after the view is recycled.
        holder.mIvMore.setTag(item);
    }

    protected class ViewHolder extends BaseButterKnifeAdapter.BaseViewHolder {
        @BindView(R.id.tv_person_name)
        TextView mTvPersonName;
        @BindView(R.id.tv_company)
        TextView mTvCompany;
        @BindView(R.id.tv_sign_time)
        TextView mTvSignTime;
        @BindView(R.id.tv_location)
        TextView mTvLocation;
        @BindView(R.id.iv_more)
        ImageView mIvMore;
        /**
         * The click listener uses mIvMore right after super(view), so that field must already be
         * bound once the superclass constructor returns.
         */
        ViewHolder(View view) {
            super(view);
            mIvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopupMenu(v);
                }
            });
        }
    }

    private void showPopupMenu(View view) {
        // A tag that is not an AttendanceQuery, null included, means no menu is shown.
        if (view.getTag() instanceof AttendanceQuery) {
            final AttendanceQuery query = (AttendanceQuery) view.getTag();
            PopupMenu popupMenu = new PopupMenu(context, view);
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // Only the see-location item counts as handled; any other id returns false.
                    boolean acted = false;
                    switch (item.getItemId()) {
                        case R.id.menu_action_see_location:
                            // Opens the map screen with SignParams built from the record's job
                            // number and date.
                            BaseVolleyActivity.newInstance(context, AttendanceMapActivity.class,
                                    new SignParams(query.getJobNo(), query.getDate()), 0);
                            acted = true;
                            break;

                    }
                    return acted;
                }
            });
            // The menu resource is inflated into the popup before it is shown.
            popupMenu.inflate(R.menu.menu_action_see_location);
            popupMenu.show();
        }
    }

    @Override
    public boolean isEmpty() {
        // Always non-empty, so an AdapterView never switches to its empty view because of this
        // adapter.
        return false;
    }
}
