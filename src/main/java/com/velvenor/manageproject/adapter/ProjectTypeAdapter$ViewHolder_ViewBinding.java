/*
 * Fills and clears the three view fields of a ProjectTypeAdapter holder: the constructor looks
 * each one up by id in the source, and unbind later sets them back to null so the holder stops
 * referring to the views.
 */
package com.velvenor.manageproject.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.manageproject.R;

public class ProjectTypeAdapter$ViewHolder_ViewBinding<T extends ProjectTypeAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public ProjectTypeAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required; the quoted field name only labels the error raised when the id is
    // missing or the view has another type.
    target.mTvNameParent = finder.findRequiredViewAsType(source, R.id.tv_name_parent, "field 'mTvNameParent'", TextView.class);
    target.mLlNameParent = finder.findRequiredViewAsType(source, R.id.ll_name_parent, "field 'mLlNameParent'", LinearLayout.class);
    target.mIvLogo = finder.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind leaves target null, so a second call lands here and throws; each binding
    // can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvNameParent = null;
    target.mLlNameParent = null;
    target.mIvLogo = null;

    this.target = null;
  }
}
