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

/**
 * Binding for BusinessRecordDetailFragment. The constructor fills every view field on the target
 * at once, so the fragment must not touch these fields before it runs. Each id must exist in the
 * inflated layout, and the class given with it must match that view's real type.
 */
public class BusinessRecordDetailFragment_ViewBinding<T extends BusinessRecordDetailFragment> implements Unbinder {
    protected T target;

    public BusinessRecordDetailFragment_ViewBinding(T t, Finder finder, Object obj) {
        this.target = t;
        t.mIvAttachImage = finder.findRequiredViewAsType(obj, R.id.iv_attach_image, "field 'mIvAttachImage'", ImageView.class);
        t.mLlGallery = finder.findRequiredViewAsType(obj, R.id.ll_gallery, "field 'mLlGallery'", LinearLayout.class);
        t.mSlvRegStaffName = finder.findRequiredViewAsType(obj, R.id.slv_reg_staff_name, "field 'mSlvRegStaffName'", SingleLineViewNew.class);
        t.mSlvRegDate = finder.findRequiredViewAsType(obj, R.id.slv_reg_date, "field 'mSlvRegDate'", SingleLineViewNew.class);
        t.mSlvDocDesc = finder.findRequiredViewAsType(obj, R.id.slv_doc_desc, "field 'mSlvDocDesc'", SingleLineViewNew.class);
        t.mSlvEvaluateContent = finder.findRequiredViewAsType(obj, R.id.slv_evaluate_content, "field 'mSlvEvaluateContent'", MultiLinesViewNew.class);
        t.mRbEvaluateScore = finder.findRequiredViewAsType(obj, R.id.rb_evaluate_score, "field 'mRbEvaluateScore'", RatingBar.class);
        t.mBtnSubmitEvaluate = finder.findRequiredViewAsType(obj, R.id.btn_evaluate_submit, "field 'mBtnSubmitEvaluate'", Button.class);
        t.mLlEvaluateInfo = finder.findRequiredViewAsType(obj, R.id.ll_evaluate_info, "field 'mLlEvaluateInfo'", LinearLayout.class);
        t.mLlConfig = finder.findRequiredViewAsType(obj, R.id.ll_config, "field 'mLlConfig'", LinearLayout.class);
        t.mLlConfigSubList = finder.findRequiredViewAsType(obj, R.id.ll_config_sublist, "field 'mLlConfigSubList'", LinearLayout.class);
        t.mLlRoot = finder.findRequiredViewAsType(obj, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
        t.mTvEvaluateStaff = finder.findRequiredViewAsType(obj, R.id.tv_evaluate_staff, "field 'mTvEvaluateStaff'", TextView.class);
        // This field is declared as an ExpandableListView even though its id starts with ll_, so
        // the layout view behind this id has to be that type.
        t.mLvSubList = finder.findRequiredViewAsType(obj, R.id.ll_sublist_lv, "field 'mLvSubList'", ExpandableListView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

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
