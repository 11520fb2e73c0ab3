/*
 * Lists announcement details, one row per LatestAnnounceMent.AnnounceMentDetail. The base adapter
 * inflates item_announcementlist, builds a ViewHolder and calls initView, which passes the item to
 * bindDetail to fill the title, status, date, level rating, kind, number and registering staff.
 */
package com.velvenor.manageproject.adapter;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.manageproject.R;
import com.velvenor.manageproject.base.BaseButterKnifeAdapter;
import com.velvenor.manageproject.base.BaseVolleyActivity;
import com.velvenor.manageproject.entity.LatestAnnounceMent;
import com.velvenor.manageproject.utils.MyStringUtil;
import com.velvenor.manageproject.utils.MyUtils;

import java.util.ArrayList;

public class PublishAnnounceMentAdapter extends BaseButterKnifeAdapter<LatestAnnounceMent.AnnounceMentDetail> {
	public PublishAnnounceMentAdapter(BaseVolleyActivity baseVolleyActivity, ArrayList<LatestAnnounceMent.AnnounceMentDetail> list) {
		super(baseVolleyActivity, list);
	}

	@Override
	protected int setLayoutId() {
		return R.layout.item_announcementlist;
	}

	@Override
	protected BaseViewHolder initHolder(View convertView) {
		return new ViewHolder(convertView);
	}

	@Override
	protected void initView(LatestAnnounceMent.AnnounceMentDetail item, BaseViewHolder holder, int position) {
		bindDetail(item, holder, position);
	}

	protected class ViewHolder extends BaseViewHolder {
		@BindView(R.id.tvType)
		TextView tvType;
		@BindView(R.id.tvBrief)
		TextView tvBrief;
		@BindView(R.id.tvNumber)
		TextView tvNumber;
		@BindView(R.id.tvName)
		TextView tvName;
		@BindView(R.id.tvDate)
		TextView tvDate;
        @BindView(R.id.iv)
		TextView ivLogo;
		@BindView(R.id.rb_level)
		RatingBar mRbLevel;
		@BindView(R.id.isRead)
		TextView isRead;


		ViewHolder(View convertView) {
			super(convertView);
		}
	}

	/**
	 * The holder must be the ViewHolder built by initHolder; any other BaseViewHolder makes this
	 * cast throw ClassCastException.
	 */
	protected void bindDetail(final LatestAnnounceMent.AnnounceMentDetail item, BaseViewHolder holder, int position) {
		ViewHolder viewHolder = (ViewHolder) holder;
		viewHolder.tvBrief.setText(item.getNoticeTitle());
		MyUtils.setStatusText(context, viewHolder.isRead, item.getDataStatus());
		viewHolder.tvDate.setText(item.getRegDate());
		viewHolder.mRbLevel.setVisibility(View.VISIBLE);
		// The level is parsed with 0 as fallback and integer-divided by 20 before use, so 100
		// gives a rating of 5, 50 gives 2 and anything under 20 gives 0.
		viewHolder.mRbLevel.setRating(MyStringUtil.toInt(item.getDocLevel(), 0) / 20);

		viewHolder.tvType.setText(item.getDocKindName());
		// The badge text is MyStringUtil.substring of the kind name from 0 to 2, for example "AB"
		// from "ABCD".
		viewHolder.ivLogo.setText(MyStringUtil.substring(item.getDocKindName(), 0, 2));
		viewHolder.tvNumber.setText(item.getDocKnowledgeNo());
		viewHolder.tvName.setText(item.getRegStaffName());
	}
}
