/*
 * Looks up the icon, three text views and the gallery layout of a RemainMaterialAdapter holder by
 * id when constructed, and unbind nulls all five and drops target.
 */
package com.velvenor.manageproject.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.manageproject.R;

public class RemainMaterialAdapter$ViewHolder_ViewBinding<T extends RemainMaterialAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public RemainMaterialAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required; the quoted name only labels the error raised when an id is absent
    // or its view has the wrong type.
    target.mIvIcon = finder.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvMaterialName = finder.findRequiredViewAsType(source, R.id.tv_material_name, "field 'mTvMaterialName'", TextView.class);
    target.mTvTotalReach = finder.findRequiredViewAsType(source, R.id.tv_total_reach, "field 'mTvTotalReach'", TextView.class);
    target.mTvPlanName = finder.findRequiredViewAsType(source, R.id.tv_plan_name, "field 'mTvPlanName'", TextView.class);
    target.llGallery = finder.findRequiredViewAsType(source, R.id.ll_gallery, "field 'llGallery'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call already left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvIcon = null;
    target.mTvMaterialName = null;
    target.mTvTotalReach = null;
    target.mTvPlanName = null;
    target.llGallery = null;

    this.target = null;
  }
}
