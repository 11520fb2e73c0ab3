/*
 * Assigns the seven labelled rows of PlanMaterialDetailFragment by resource id when constructed,
 * and sets them all back to null in unbind. The only state is the target reference, and unbind
 * clears it. This makes unbind single-use: a second call throws instead of touching the fragment
 * again.
 */
package com.velvenor.manageproject.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.manageproject.R;
import com.velvenor.manageproject.widget.MultiLinesViewNew;
import com.velvenor.manageproject.widget.SingleLineViewNew;

public class PlanMaterialDetailFragment_ViewBinding<T extends PlanMaterialDetailFragment> implements Unbinder {
  protected T target;

  public PlanMaterialDetailFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup throws, with a message naming the field, when the id is missing from
    // the inflated layout or the view has another type. This means a layout change that drops or
    // retypes a row fails here at bind time.
    target.mSlvMaterialName = finder.findRequiredViewAsType(source, R.id.slv_materialName, "field 'mSlvMaterialName'", SingleLineViewNew.class);
    target.mSlvMtype = finder.findRequiredViewAsType(source, R.id.slv_mtype, "field 'mSlvMtype'", SingleLineViewNew.class);
    target.mSlvAheadDays = finder.findRequiredViewAsType(source, R.id.slvAheadDays, "field 'mSlvAheadDays'", SingleLineViewNew.class);
    target.mSlvMnumber = finder.findRequiredViewAsType(source, R.id.slv_mnumber, "field 'mSlvMnumber'", SingleLineViewNew.class);
    target.mSlvRegStaffName = finder.findRequiredViewAsType(source, R.id.slv_regStaffName, "field 'mSlvRegStaffName'", SingleLineViewNew.class);
    target.mSlvRegDate = finder.findRequiredViewAsType(source, R.id.slv_regDate, "field 'mSlvRegDate'", SingleLineViewNew.class);
    // The remark row is looked up as a MultiLinesViewNew, unlike the six SingleLineViewNew rows
    // above.
    target.mSlvRemarkInfo = finder.findRequiredViewAsType(source, R.id.slvRemarkInfo, "field 'mSlvRemarkInfo'", MultiLinesViewNew.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The guard turns a repeated unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSlvMaterialName = null;
    target.mSlvMtype = null;
    target.mSlvAheadDays = null;
    target.mSlvMnumber = null;
    target.mSlvRegStaffName = null;
    target.mSlvRegDate = null;
    target.mSlvRemarkInfo = null;

    this.target = null;
  }
}
