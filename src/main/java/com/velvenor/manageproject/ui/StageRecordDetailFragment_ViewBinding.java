/*
 * Fills each @BindView field of the fragment by finding the view with the matching id in source
 * and checking its type, and clears those fields again on unbind. The target is kept so that
 * unbind knows which fragment to clear.
 */
package com.velvenor.manageproject.ui;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.manageproject.R;
import com.velvenor.manageproject.widget.MultiLinesViewNew;

public class StageRecordDetailFragment_ViewBinding<T extends StageRecordDetailFragment> implements Unbinder {
  protected T target;

  public StageRecordDetailFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted field name appears in that message.
    target.etPersonNum = finder.findRequiredViewAsType(source, R.id.etPersonNum, "field 'etPersonNum'", MultiLinesViewNew.class);
    target.etWorkedInfo = finder.findRequiredViewAsType(source, R.id.etWorkedInfo, "field 'etWorkedInfo'", MultiLinesViewNew.class);
    target.tvRegInfo = finder.findRequiredViewAsType(source, R.id.tvRegInfo, "field 'tvRegInfo'", TextView.class);
    target.tvAddress = finder.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.etConstructionDes = finder.findRequiredViewAsType(source, R.id.etConstructionDes, "field 'etConstructionDes'", MultiLinesViewNew.class);
    target.ivAttachImage = finder.findRequiredViewAsType(source, R.id.ivAttachImage, "field 'ivAttachImage'", ImageView.class);
    target.llGallery = finder.findRequiredViewAsType(source, R.id.llGallery, "field 'llGallery'", LinearLayout.class);
    target.rbEvaluateScore = finder.findRequiredViewAsType(source, R.id.rbEvaluateScore, "field 'rbEvaluateScore'", RatingBar.class);
    target.etEvaluateContent = finder.findRequiredViewAsType(source, R.id.etEvaluateContent, "field 'etEvaluateContent'", EditText.class);
    target.tvEvaluateStaff = finder.findRequiredViewAsType(source, R.id.tvEvaluateStaff, "field 'tvEvaluateStaff'", TextView.class);
    target.btnSubmitEvaluate = finder.findRequiredViewAsType(source, R.id.btnSubmitEvaluate, "field 'btnSubmitEvaluate'", Button.class);
    target.llEvaluateInfo = finder.findRequiredViewAsType(source, R.id.llEvaluateInfo, "field 'llEvaluateInfo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments, any use of the views through the fragment fails with a
    // NullPointerException.
    target.etPersonNum = null;
    target.etWorkedInfo = null;
    target.tvRegInfo = null;
    target.tvAddress = null;
    target.etConstructionDes = null;
    target.ivAttachImage = null;
    target.llGallery = null;
    target.rbEvaluateScore = null;
    target.etEvaluateContent = null;
    target.tvEvaluateStaff = null;
    target.btnSubmitEvaluate = null;
    target.llEvaluateInfo = null;

    this.target = null;
  }
}
