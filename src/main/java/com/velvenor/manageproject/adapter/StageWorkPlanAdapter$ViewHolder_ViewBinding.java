/*
 * Finds the five TextViews of a work plan row by id and stores them in a
 * StageWorkPlanAdapter.ViewHolder. Calling unbind nulls all five fields and the target, so any
 * later unbind throws.
 */
package com.velvenor.manageproject.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.velvenor.manageproject.R;

public class StageWorkPlanAdapter$ViewHolder_ViewBinding<T extends StageWorkPlanAdapter.ViewHolder>
  implements Unbinder
{
  protected T target;
  
  public StageWorkPlanAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source)
  {
    this.target = target;
    // A view that is missing or is not a TextView makes the lookup fail, and the quoted field name
    // labels that error.
    target.mTvMaterialName = finder.findRequiredViewAsType(source, R.id.tv_materialName, "field 'mTvMaterialName'", TextView.class);
    target.mTvPlanAhead = finder.findRequiredViewAsType(source, R.id.tv_planAhead, "field 'mTvPlanAhead'", TextView.class);
    target.mTvRealAhead = finder.findRequiredViewAsType(source, R.id.tv_realAhead, "field 'mTvRealAhead'", TextView.class);
    target.mTvPlanName = finder.findRequiredViewAsType(source, R.id.tv_planName, "field 'mTvPlanName'", TextView.class);
    target.mTvRegInfo = finder.findRequiredViewAsType(source, R.id.tv_reg_info, "field 'mTvRegInfo'", TextView.class);
  }

  @Override
  public void unbind()
  {
    T target = this.target;
    // The null check on target is what turns a repeated unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvMaterialName = null;
    target.mTvPlanAhead = null;
    target.mTvRealAhead = null;
    target.mTvPlanName = null;
    target.mTvRegInfo = null;

    this.target = null;
  }
}
