/*
 * Assigns the four view fields of a SignCollectProjectListAdapter.ViewHolder from the source when
 * constructed; unbind sets them back to null and drops the holder.
 */
package com.velvenor.manageproject.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.manageproject.R;

public class SignCollectProjectListAdapter$ViewHolder_ViewBinding<T extends SignCollectProjectListAdapter.ViewHolder>
    implements Unbinder {
  protected T target;

  public SignCollectProjectListAdapter$ViewHolder_ViewBinding(T target, Finder finder,
      Object source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another type, naming the field in
    // the message.
    target.ivIcon = finder.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.mTvProject = finder.findRequiredViewAsType(source, R.id.tv_project, "field 'mTvProject'", TextView.class);
    target.mTvSignDateNum = finder.findRequiredViewAsType(source, R.id.tv_sign_date_num, "field 'mTvSignDateNum'", TextView.class);
    target.mTvProjectKindName = finder.findRequiredViewAsType(source, R.id.tv_project_kind_name, "field 'mTvProjectKindName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivIcon = null;
    target.mTvProject = null;
    target.mTvSignDateNum = null;
    target.mTvProjectKindName = null;

    this.target = null;
  }
}
