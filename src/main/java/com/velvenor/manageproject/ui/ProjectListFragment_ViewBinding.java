/*
 * Sets the fragment's empty-state layout and text view from the source by id, and clears them in
 * unbind. findRequiredViewAsType is passed the field name for its error message when a view is
 * missing or of the wrong type.
 */
package com.velvenor.manageproject.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.manageproject.R;

public class ProjectListFragment_ViewBinding<T extends ProjectListFragment> implements Unbinder {
  protected T target;

  public ProjectListFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvEmptyTextEmptyView = finder.findRequiredViewAsType(source, R.id.tv_empty_text_emptyView, "field 'tvEmptyTextEmptyView'", TextView.class);
    target.llEmpty = finder.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind sets target to null at its end, so calling it a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvEmptyTextEmptyView = null;
    target.llEmpty = null;

    this.target = null;
  }
}
