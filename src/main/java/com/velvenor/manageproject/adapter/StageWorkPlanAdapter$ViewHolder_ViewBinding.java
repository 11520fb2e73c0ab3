package com.velvenor.manageproject.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class StageWorkPlanAdapter$ViewHolder_ViewBinding<T extends StageWorkPlanAdapter.ViewHolder>
  implements Unbinder
{
  protected T target;
  
  /**
   * All five views must exist in the row with the expected types, or the lookup throws. mTvRegInfo
   * uses the same id as tvRegInfo in the other stage bindings.
   */
  public StageWorkPlanAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source)
  {
    this.target = target;
    target.mTvMaterialName = finder.findRequiredViewAsType(source, 2131689710, "field 'mTvMaterialName'", TextView.class);
    target.mTvPlanAhead = finder.findRequiredViewAsType(source, 2131689720, "field 'mTvPlanAhead'", TextView.class);
    target.mTvRealAhead = finder.findRequiredViewAsType(source, 2131689721, "field 'mTvRealAhead'", TextView.class);
    target.mTvPlanName = finder.findRequiredViewAsType(source, 2131689719, "field 'mTvPlanName'", TextView.class);
    target.mTvRegInfo = finder.findRequiredViewAsType(source, 2131689678, "field 'mTvRegInfo'", TextView.class);
  }

  @Override
  public void unbind()
  {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvMaterialName = null;
    target.mTvPlanAhead = null;
    target.mTvRealAhead = null;
    target.mTvPlanName = null;
    target.mTvRegInfo = null;

    this.target = null;
  }
}
