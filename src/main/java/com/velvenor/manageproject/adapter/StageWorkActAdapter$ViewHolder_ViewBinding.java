/*
 * Finds the six views of a work-done row (icon, arrival date, address, material description,
 * completed amount and registration info) and assigns them to a StageWorkActAdapter.ViewHolder.
 * Calling unbind sets each of them back to null and drops the target.
 */
package com.velvenor.manageproject.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.velvenor.manageproject.R;

public class StageWorkActAdapter$ViewHolder_ViewBinding<T extends StageWorkActAdapter.ViewHolder>
  implements Unbinder
{
  protected T target;
  
  public StageWorkActAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source)
  {
    this.target = target;
    // The ids mix snake_case and camelCase as they appear in R. Each one must match a view of the
    // given type in the row, or the lookup fails.
    target.ivIcon = finder.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvArrivalDate = finder.findRequiredViewAsType(source, R.id.tvArrivalDate, "field 'tvArrivalDate'", TextView.class);
    target.tvReAddress = finder.findRequiredViewAsType(source, R.id.tvReAddress, "field 'tvReAddress'", TextView.class);
    target.tvMaterialDes = finder.findRequiredViewAsType(source, R.id.tv_material_des, "field 'tvMaterialDes'", TextView.class);
    target.tvMakedWorkAmount = finder.findRequiredViewAsType(source, R.id.tvMakedWorkAmount, "field 'tvMakedWorkAmount'", TextView.class);
    target.tvRegInfo = finder.findRequiredViewAsType(source, R.id.tv_reg_info, "field 'tvRegInfo'", TextView.class);
  }

  @Override
  public void unbind()
  {
    T target = this.target;
    // The binding's only state is its target reference, so once unbind has nulled it this object
    // cannot unbind again.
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
