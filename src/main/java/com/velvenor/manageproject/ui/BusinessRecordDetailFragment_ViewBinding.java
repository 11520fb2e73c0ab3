/*
 * Binds fourteen views from a BusinessRecordDetailFragment's layout into the fragment's fields,
 * and clears them again later. The constructor looks up each view by resource id in the given
 * source and stores it on the target right away, so the fields can be used as soon as construction
 * returns. unbind sets every one of those fields back to null and drops the target. A second
 * unbind call then throws.
 */
package com.velvenor.manageproject.ui;

import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.manageproject.R;
import com.velvenor.manageproject.widget.MultiLinesViewNew;
import com.velvenor.manageproject.widget.SingleLineViewNew;

public class BusinessRecordDetailFragment_ViewBinding<T extends BusinessRecordDetailFragment> implements Unbinder {
    /**
     * Kept only so that unbind can reach the same fragment. It is null once unbind has run, which
     * is how a repeated unbind is detected.
     */
    protected T target;

    public BusinessRecordDetailFragment_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        // Each lookup is required: if a view is absent or of a different class, Butter Knife
        // throws, and the quoted field name appears in the message. So the layout must contain all
        // fourteen ids with these exact view types.
        target.mIvAttachImage = finder.findRequiredViewAsType(source, R.id.iv_attach_image, "field 'mIvAttachImage'", ImageView.class);
        target.mLlGallery = finder.findRequiredViewAsType(source, R.id.ll_gallery, "field 'mLlGallery'", LinearLayout.class);
        target.mSlvRegStaffName = finder.findRequiredViewAsType(source, R.id.slv_reg_staff_name, "field 'mSlvRegStaffName'", SingleLineViewNew.class);
        target.mSlvRegDate = finder.findRequiredViewAsType(source, R.id.slv_reg_date, "field 'mSlvRegDate'", SingleLineViewNew.class);
        target.mSlvDocDesc = finder.findRequiredViewAsType(source, R.id.slv_doc_desc, "field 'mSlvDocDesc'", SingleLineViewNew.class);
        target.mSlvEvaluateContent = finder.findRequiredViewAsType(source, R.id.slv_evaluate_content, "field 'mSlvEvaluateContent'", MultiLinesViewNew.class);
        target.mRbEvaluateScore = finder.findRequiredViewAsType(source, R.id.rb_evaluate_score, "field 'mRbEvaluateScore'", RatingBar.class);
        target.mBtnSubmitEvaluate = finder.findRequiredViewAsType(source, R.id.btn_evaluate_submit, "field 'mBtnSubmitEvaluate'", Button.class);
        target.mLlEvaluateInfo = finder.findRequiredViewAsType(source, R.id.ll_evaluate_info, "field 'mLlEvaluateInfo'", LinearLayout.class);
        target.mLlConfig = finder.findRequiredViewAsType(source, R.id.ll_config, "field 'mLlConfig'", LinearLayout.class);
        target.mLlConfigSubList = finder.findRequiredViewAsType(source, R.id.ll_config_sublist, "field 'mLlConfigSubList'", LinearLayout.class);
        target.mLlRoot = finder.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
        target.mTvEvaluateStaff = finder.findRequiredViewAsType(source, R.id.tv_evaluate_staff, "field 'mTvEvaluateStaff'", TextView.class);
        target.mLvSubList = finder.findRequiredViewAsType(source, R.id.ll_sublist_lv, "field 'mLvSubList'", ExpandableListView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, because target was set to null at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields means the fragment no longer holds the views once its view hierarchy
        // is gone.
        target.mIvAttachImage = null;
        target.mLlGallery = null;
        target.mSlvRegStaffName = null;
        target.mSlvRegDate = null;
        target.mSlvDocDesc = null;
        target.mSlvEvaluateContent = null;
        target.mRbEvaluateScore = null;
        target.mBtnSubmitEvaluate = null;
        target.mLlEvaluateInfo = null;
        target.mLlConfig = null;
        target.mLlConfigSubList = null;
        target.mLlRoot = null;
        target.mTvEvaluateStaff = null;
        target.mLvSubList = null;

        this.target = null;
    }
}
