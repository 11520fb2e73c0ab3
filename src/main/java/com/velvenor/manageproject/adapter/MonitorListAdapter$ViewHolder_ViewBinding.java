/*
 * Assigns the two text views of a MonitorListAdapter.ViewHolder from the row ids tvNvrName and
 * tvInformTypeName, failing with a field-named exception if either is missing. unbind nulls both
 * fields and the target, so a second call throws.
 */
package com.velvenor.manageproject.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.manageproject.R;

public class MonitorListAdapter$ViewHolder_ViewBinding<T extends MonitorListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public MonitorListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTvNvrName = finder.findRequiredViewAsType(source, R.id.tvNvrName, "field 'mTvNvrName'", TextView.class);
    target.mTvInformTypeName = finder.findRequiredViewAsType(source, R.id.tvInformTypeName, "field 'mTvInformTypeName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvNvrName = null;
    target.mTvInformTypeName = null;

    this.target = null;
  }
}
