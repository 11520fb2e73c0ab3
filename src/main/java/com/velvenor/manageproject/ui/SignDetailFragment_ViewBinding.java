/*
 * Fills each @BindView field of a SignDetailFragment with the view of the matching id found in the
 * source, and clears these fields again on unbind. The constructor must run before the fragment's
 * listeners use those fields. findRequiredViewAsType looks up a required view of the given type,
 * and its string names the field in the error raised when the view is missing.
 */
package com.velvenor.manageproject.ui;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.manageproject.R;
import com.velvenor.manageproject.widget.RevealBackgroundView;

public class SignDetailFragment_ViewBinding<T extends SignDetailFragment> implements Unbinder
{
	/**
	 * Held only until unbind; it is null afterwards, which makes a second unbind return at once.
	 */
	protected T target;

	/**
	 * @param target 目标
	 * @param finder 搜索者
	 * @param source 源头
	 */
	public SignDetailFragment_ViewBinding(T target, Finder finder, Object source)
	{
		// Each lookup uses the id from the field's @BindView, so a layout that drops or retypes
		// one of these views fails here rather than later in a listener.
		this.target = target;

		target.vRevealBackground = finder.findRequiredViewAsType(source, R.id.vRevealBackground, "field 'vRevealBackground'", RevealBackgroundView.class);
		target.mBtSignIn = finder.findRequiredViewAsType(source, R.id.bt_signIn, "field 'mBtSignIn'", Button.class);
		target.mBtSignOut = finder.findRequiredViewAsType(source, R.id.bt_signOut, "field 'mBtSignOut'", Button.class);
		target.mEtRemarkAttendanceDetail = finder.findRequiredViewAsType(source, R.id.et_remark_attendanceDetail, "field 'mEtRemarkAttendanceDetail'", EditText.class);
		target.mIbPhotoAttendanceDetail = finder.findRequiredViewAsType(source, R.id.ibPhoto_attendanceDetail, "field 'mIbPhotoAttendanceDetail'", ImageButton.class);
		target.mIvPictureAttendanceDetail = finder.findRequiredViewAsType(source, R.id.ivPicture_attendanceDetail, "field 'mIvPictureAttendanceDetail'", ImageView.class);
		target.mRefreshLocationTv = finder.findRequiredViewAsType(source, R.id.tv_location, "field 'mRefreshLocationTv'", TextView.class);
		target.mRatingBar = finder.findRequiredViewAsType(source, R.id.rb_gps, "field 'mRatingBar'", RatingBar.class);
		target.mTvGPS = finder.findRequiredViewAsType(source, R.id.tv_gpsNum, "field 'mTvGPS'", TextView.class);
		target.mTvHintWifi = finder.findRequiredViewAsType(source, R.id.tv_hintWifi, "field 'mTvHintWifi'", TextView.class);
		target.mBtSignKeep = finder.findRequiredViewAsType(source, R.id.bt_signKeep, "field 'mBtSignKeep'", Button.class);
	}

	@Override
	public void unbind()
	{
		// Reads target once; after the first unbind it is null, so repeated calls do nothing.
		T target = this.target;
		if(target == null)
		{
			return;
		}

		// Clearing the fields releases the fragment's references to the view tree; any of its
		// listeners that run after this would find null views.
		target.vRevealBackground = null;
		target.mBtSignIn = null;
		target.mBtSignOut = null;
		target.mEtRemarkAttendanceDetail = null;
		target.mIbPhotoAttendanceDetail = null;
		target.mIvPictureAttendanceDetail = null;
		target.mRefreshLocationTv = null;
		target.mRatingBar = null;
		target.mTvGPS = null;
		target.mTvHintWifi = null;
		target.mBtSignKeep = null;
		this.target = null;
	}
}
