package com.velvenor.manageproject.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class StageWorkActAdapter$ViewHolder_ViewBinding<T extends StageWorkActAdapter.ViewHolder>
  implements Unbinder
{
  protected T target;
  
  /**
   * All six views must exist in the row with the expected types, or the lookup throws. tvRegInfo
   * is looked up with the same id as in the stage record binding.
   */
  public StageWorkActAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source)
  {
    this.target = target;
    target.ivIcon = finder.findRequiredViewAsType(source, 2131689636, "field 'ivIcon'", ImageView.class);
    target.tvArrivalDate = finder.findRequiredViewAsType(source, 2131689707, "field 'tvArrivalDate'", TextView.class);
    target.tvReAddress = finder.findRequiredViewAsType(source, 2131689708, "field 'tvReAddress'", TextView.class);
    target.tvMaterialDes = finder.findRequiredViewAsType(source, 2131689705, "field 'tvMaterialDes'", TextView.class);
    target.tvMakedWorkAmount = finder.findRequiredViewAsType(source, 2131689709, "field 'tvMakedWorkAmount'", TextView.class);
    target.tvRegInfo = finder.findRequiredViewAsType(source, 2131689678, "field 'tvRegInfo'", TextView.class);
  }

  @Override
  public void unbind()
  {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivIcon = null;
    target.tvArrivalDate = null;
    target.tvReAddress = null;
    target.tvMaterialDes = null;
    target.tvMakedWorkAmount = null;
    target.tvRegInfo = null;

    this.target = null;
  }
}
