/*
 * Binds the four views of SimpleTreeAdapter.ViewHolder from the source by ID and clears them
 * again. The constructor fills ivLogo, tvTitleTree, tvContentTree and cbAll through the finder,
 * which fails when a required view is missing or has the wrong type. unbind nulls those fields and
 * the held target, so it can run only once.
 */
package com.velvenor.manageproject.base;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.manageproject.R;

public class SimpleTreeAdapter$ViewHolder_ViewBinding<T extends SimpleTreeAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public SimpleTreeAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The description string names the field in the finder's error when the view is missing.
    target.ivLogo = finder.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.tvTitleTree = finder.findRequiredViewAsType(source, R.id.tvTitleTree, "field 'tvTitleTree'", TextView.class);
    target.tvContentTree = finder.findRequiredViewAsType(source, R.id.tvContentTree, "field 'tvContentTree'", TextView.class);
    target.cbAll = finder.findRequiredViewAsType(source, R.id.cbAll, "field 'cbAll'", CheckBox.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLogo = null;
    target.tvTitleTree = null;
    target.tvContentTree = null;
    target.cbAll = null;

    this.target = null;
  }
}
