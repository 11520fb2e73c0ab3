/*
 * Fills each @BindView field of the detail fragment from the given source by id and expected type,
 * and clears the same fields on unbind. The constructor does every lookup at once, so the layout
 * must contain all of these ids. unbind sets each field to null, then drops its own reference, so
 * calling it a second time throws.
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
import com.velvenor.manageproject.widget.SingleLineViewNew;

public class MaterialSupplyDeatailFragment_ViewBinding<T extends MaterialSupplyDeatailFragment> implements Unbinder {
  /**
   * The bound fragment; it stays set until unbind, and its being null marks the binding as already
   * cleared.
   */
  protected T target;

  public MaterialSupplyDeatailFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A required lookup fails with an error naming the field when the id is missing or the view
    // has another type; the description string is used only in that message.
    target.slvMaterialName = finder.findRequiredViewAsType(source, R.id.slv_materialName, "field 'slvMaterialName'", SingleLineViewNew.class);
    target.slvMtype = finder.findRequiredViewAsType(source, R.id.slv_mtype, "field 'slvMtype'", SingleLineViewNew.class);
    target.slvMunit = finder.findRequiredViewAsType(source, R.id.slv_munit, "field 'slvMunit'", SingleLineViewNew.class);
    target.slvMnumber = finder.findRequiredViewAsType(source, R.id.slv_mnumber, "field 'slvMnumber'", SingleLineViewNew.class);
    target.slvMdate = finder.findRequiredViewAsType(source, R.id.slv_mdate, "field 'slvMdate'", SingleLineViewNew.class);
    target.slvMsender = finder.findRequiredViewAsType(source, R.id.slv_msender, "field 'slvMsender'", SingleLineViewNew.class);
    target.slvMcheckName = finder.findRequiredViewAsType(source, R.id.slv_mcheckName, "field 'slvMcheckName'", SingleLineViewNew.class);
    target.slvMremark = finder.findRequiredViewAsType(source, R.id.slv_mremark, "field 'slvMremark'", SingleLineViewNew.class);
    target.ivAttachImage = finder.findRequiredViewAsType(source, R.id.iv_attachImage, "field 'ivAttachImage'", ImageView.class);
    target.llGallery = finder.findRequiredViewAsType(source, R.id.ll_gallery, "field 'llGallery'", LinearLayout.class);
    target.tvRegInfo = finder.findRequiredViewAsType(source, R.id.tv_regInfo, "field 'tvRegInfo'", TextView.class);
    target.tvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.rbEvaluateScore = finder.findRequiredViewAsType(source, R.id.rb_evaluateScore, "field 'rbEvaluateScore'", RatingBar.class);
    target.etEvaluateContent = finder.findRequiredViewAsType(source, R.id.et_evaluateContent, "field 'etEvaluateContent'", EditText.class);
    target.tvEvaluateStaff = finder.findRequiredViewAsType(source, R.id.tv_evaluateStaff, "field 'tvEvaluateStaff'", TextView.class);
    target.btnSubmitEvaluate = finder.findRequiredViewAsType(source, R.id.btn_submitEvaluate, "field 'btnSubmitEvaluate'", Button.class);
    target.llEvaluateInfo = finder.findRequiredViewAsType(source, R.id.ll_evaluateInfo, "field 'llEvaluateInfo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Releases the fragment's references to its views. This list has to match the fields assigned
    // in the constructor.
    target.slvMaterialName = null;
    target.slvMtype = null;
    target.slvMunit = null;
    target.slvMnumber = null;
    target.slvMdate = null;
    target.slvMsender = null;
    target.slvMcheckName = null;
    target.slvMremark = null;
    target.ivAttachImage = null;
    target.llGallery = null;
    target.tvRegInfo = null;
    target.tvAddress = null;
    target.rbEvaluateScore = null;
    target.etEvaluateContent = null;
    target.tvEvaluateStaff = null;
    target.btnSubmitEvaluate = null;
    target.llEvaluateInfo = null;

    // Marks the binding as cleared, which makes the check above throw on any later call.
    this.target = null;
  }
}
