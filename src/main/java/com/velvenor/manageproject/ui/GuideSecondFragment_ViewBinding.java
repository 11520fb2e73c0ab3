/*
 * Binds GuideSecondFragment's three view fields from their layout ids and checks each view's
 * class. unbind clears the fields and the stored target, and throws IllegalStateException if it is
 * called a second time.
 */
package com.velvenor.manageproject.ui;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.manageproject.R;
import com.velvenor.manageproject.base.MyGridView;

public class GuideSecondFragment_ViewBinding<T extends GuideSecondFragment> implements Unbinder {
  protected T target;

  public GuideSecondFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.llLoading = finder.findRequiredViewAsType(source, R.id.llLoading, "field 'llLoading'", LinearLayout.class);
    // The gvMenu view in the layout must be a MyGridView, since the type check here requires that
    // class.
    target.gv = finder.findRequiredViewAsType(source, R.id.gvMenu, "field 'gv'", MyGridView.class);
    target.flLayout = finder.findRequiredViewAsType(source, R.id.flLayout, "field 'flLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llLoading = null;
    target.gv = null;
    target.flLayout = null;

    this.target = null;
  }
}
