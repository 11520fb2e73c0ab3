/*
 * Keeps the fragment and, on construction, looks up the logo image and title text by id and
 * assigns them to its fields. Unbind nulls both fields and drops the fragment.
 */
package com.velvenor.manageproject.ui;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.manageproject.R;

// Generated code from Butter Knife. Do not modify!
public class ProjectTypeListFragment_ViewBinding<T extends ProjectTypeListFragment> implements Unbinder {
  protected T target;

  public ProjectTypeListFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mIvLogo = finder.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvLogo = null;
    target.mTvTitle = null;

    this.target = null;
  }
}
