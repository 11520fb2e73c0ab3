/*
 * Fills the incoming-material row holder's five text view fields from the row layout, and unbind
 * empties them again. The constructor does the binding, and each binding object can be unbound
 * only once.
 */
package com.velvenor.manageproject.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.velvenor.manageproject.R;

public class PlanMaterialInAdapter$ViewHolder_ViewBinding<T extends PlanMaterialInAdapter.ViewHolder>
  implements Unbinder
{
  protected T target;
  
  public PlanMaterialInAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source)
  {
    this.target = target;
    
    // Each lookup throws an error naming the quoted field if the id is missing or the view is not
    // a TextView, so the row layout must contain all five ids.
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
    // A null target means unbind has already run, so a second call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvMaterialName = null;
    target.mTvPlanAhead = null;
    target.mTvRealAhead = null;
    target.mTvPlanName = null;
    target.mTvRegInfo = null;

    this.target = null;
  }
}
