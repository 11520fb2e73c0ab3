/*
 * Looks up the icon and the four text views of a MaterialSupplyListAdapter.ViewHolder by id and
 * assigns them to the holder's package-visible fields. unbind later sets each of them to null,
 * then drops target so that the holder is no longer reachable from here. A repeated unbind finds
 * target null and throws IllegalStateException.
 */
package com.velvenor.manageproject.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.manageproject.R;

public class MaterialSupplyListAdapter$ViewHolder_ViewBinding<T extends MaterialSupplyListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public MaterialSupplyListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the row layout lacks the id or holds
    // a view of another type, so the layout and these ids must stay in step.
    target.ivIcon = finder.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvArrivalDate = finder.findRequiredViewAsType(source, R.id.tvArrivalDate, "field 'tvArrivalDate'", TextView.class);
    target.tvReAddress = finder.findRequiredViewAsType(source, R.id.tvReAddress, "field 'tvReAddress'", TextView.class);
    target.tvMaterialDes = finder.findRequiredViewAsType(source, R.id.tvMaterialDes, "field 'tvMaterialDes'", TextView.class);
    target.tvRegInfo = finder.findRequiredViewAsType(source, R.id.tvRegInfo, "field 'tvRegInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivIcon = null;
    target.tvArrivalDate = null;
    target.tvReAddress = null;
    target.tvMaterialDes = null;
    target.tvRegInfo = null;

    this.target = null;
  }
}
