/*
 * Fills the material row holder's four view fields from the row layout, and unbind empties them
 * again. The constructor does the binding, and each binding object can be unbound only once.
 */
package com.velvenor.manageproject.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.velvenor.manageproject.R;

public class PlanMaterialAdapter$ViewHolder_ViewBinding<T extends PlanMaterialAdapter.ViewHolder>
  implements Unbinder
{
  protected T target;
  
  public PlanMaterialAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source)
  {
    this.target = target;
    
    // Each lookup throws an error naming the quoted field if the id is missing or the view has a
    // different type, so the row layout must contain all four ids.
    target.mIvIcon = finder.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvMaterialName = finder.findRequiredViewAsType(source, R.id.tv_materialName, "field 'mTvMaterialName'", TextView.class);
    target.mTvAheadDays = finder.findRequiredViewAsType(source, R.id.tv_aheadDays, "field 'mTvAheadDays'", TextView.class);
    target.mTvPlanName = finder.findRequiredViewAsType(source, R.id.tv_planName, "field 'mTvPlanName'", TextView.class);
  }

  @Override
  public void unbind()
  {
    T target = this.target;
    // A null target means unbind has already run, so a second call fails loudly instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvIcon = null;
    target.mTvMaterialName = null;
    target.mTvAheadDays = null;
    target.mTvPlanName = null;

    this.target = null;
  }
}
