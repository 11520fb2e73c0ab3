/*
 * Fills the stage row holder's five view fields, four text views and one image, from the row
 * layout, and unbind empties them again. The constructor does the binding, and each binding object
 * can be unbound only once.
 */
package com.velvenor.manageproject.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.velvenor.manageproject.R;

public class PlanStageAdapter$ViewHolder_ViewBinding<T extends PlanStageAdapter.ViewHolder>
  implements Unbinder
{
  protected T target;
  
  public PlanStageAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source)
  {
    this.target = target;
    
    // Each lookup throws an error naming the quoted field if the id is missing or the view has a
    // different type, so the row layout must contain every one of these ids.
    target.mTvStageName = finder.findRequiredViewAsType(source, R.id.tv_stage_name, "field 'mTvStageName'", TextView.class);
    target.mIvMore = finder.findRequiredViewAsType(source, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    target.mTvPlanTime = finder.findRequiredViewAsType(source, R.id.tv_plan_time, "field 'mTvPlanTime'", TextView.class);
    target.mTvChargeManName = finder.findRequiredViewAsType(source, R.id.tv_chargeMan_name, "field 'mTvChargeManName'", TextView.class);
    target.mTvExt5 = finder.findRequiredViewAsType(source, R.id.tv_ext5, "field 'mTvExt5'", TextView.class);
  }

  @Override
  public void unbind()
  {
    T target = this.target;
    // A null target means unbind has already run, so calling it again throws instead of passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvStageName = null;
    target.mIvMore = null;
    target.mTvPlanTime = null;
    target.mTvChargeManName = null;
    target.mTvExt5 = null;

    this.target = null;
  }
}
