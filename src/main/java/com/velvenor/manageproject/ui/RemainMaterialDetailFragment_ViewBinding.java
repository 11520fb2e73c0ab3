/*
 * Connects RemainMaterialDetailFragment's view fields to its layout and releases them again. The
 * constructor looks up each of the eleven views by id in the source, as a required view of the
 * expected type, and stores it on the fragment. unbind nulls those same fields and then drops the
 * target.
 */
package com.velvenor.manageproject.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.manageproject.R;
import com.velvenor.manageproject.widget.MultiLinesViewNew;
import com.velvenor.manageproject.widget.SingleLineViewNew;

public class RemainMaterialDetailFragment_ViewBinding<T extends RemainMaterialDetailFragment> implements Unbinder {
  /**
   * Fragment whose fields are filled; null once unbind has run.
   */
  protected T target;

  public RemainMaterialDetailFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required and typed, so a layout missing one of these ids, or holding a view
    // of another class there, fails here rather than leaving a null field.
    target.mSlvMaterialName = finder.findRequiredViewAsType(source, R.id.slv_materialName, "field 'mSlvMaterialName'", SingleLineViewNew.class);
    target.mSlvUnitName = finder.findRequiredViewAsType(source, R.id.slv_unitName, "field 'mSlvUnitName'", SingleLineViewNew.class);
    target.mSlvTotalReach = finder.findRequiredViewAsType(source, R.id.slv_totalReach, "field 'mSlvTotalReach'", SingleLineViewNew.class);
    target.mSlvRemainMaterial = finder.findRequiredViewAsType(source, R.id.slv_remainMaterial, "field 'mSlvRemainMaterial'", SingleLineViewNew.class);
    target.mSlvDealDesc = finder.findRequiredViewAsType(source, R.id.slv_dealDesc, "field 'mSlvDealDesc'", MultiLinesViewNew.class);
    target.mSlvRegStaffName = finder.findRequiredViewAsType(source, R.id.slv_regStaffName, "field 'mSlvRegStaffName'", SingleLineViewNew.class);
    target.mSlvRegDate = finder.findRequiredViewAsType(source, R.id.slv_regDate, "field 'mSlvRegDate'", SingleLineViewNew.class);
    target.mSlvRegAddress = finder.findRequiredViewAsType(source, R.id.slv_regAddress, "field 'mSlvRegAddress'", SingleLineViewNew.class);
    target.mSlvMtype = finder.findRequiredViewAsType(source, R.id.slv_mtype, "field 'mSlvMtype'", SingleLineViewNew.class);
    target.mIvAttachImage = finder.findRequiredViewAsType(source, R.id.iv_attachImage, "field 'mIvAttachImage'", ImageView.class);
    target.mLlGallery = finder.findRequiredViewAsType(source, R.id.ll_gallery, "field 'mLlGallery'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSlvMaterialName = null;
    target.mSlvUnitName = null;
    target.mSlvTotalReach = null;
    target.mSlvRemainMaterial = null;
    target.mSlvDealDesc = null;
    target.mSlvRegStaffName = null;
    target.mSlvRegDate = null;
    target.mSlvRegAddress = null;
    target.mSlvMtype = null;
    target.mIvAttachImage = null;
    target.mLlGallery = null;

    this.target = null;
  }
}
