/*
 * Assigns the two text views of a MaterialTypeAdapter.ViewHolder from the row by id, failing with
 * a field-named exception if either is missing or mistyped. unbind nulls both fields and the
 * target, so calling it twice throws IllegalStateException.
 */
package com.velvenor.manageproject.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.manageproject.R;

public class MaterialTypeAdapter$ViewHolder_ViewBinding<T extends MaterialTypeAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public MaterialTypeAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvMaterialName = finder.findRequiredViewAsType(source, R.id.tvMaterialName, "field 'tvMaterialName'", TextView.class);
    target.tvMaterialDes = finder.findRequiredViewAsType(source, R.id.tvMaterialDes, "field 'tvMaterialDes'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMaterialName = null;
    target.tvMaterialDes = null;

    this.target = null;
  }
}
