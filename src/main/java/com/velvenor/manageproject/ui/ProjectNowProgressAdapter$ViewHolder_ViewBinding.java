/*
 * Fills each view field of ProjectNowProgressAdapter.ViewHolder from the item layout in the
 * constructor, and sets the same fields back to null in unbind. The holder's views are usable only
 * after the constructor has run, and unbind may be called once per binding.
 */
package com.velvenor.manageproject.ui;

import android.support.annotation.CallSuper;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.manageproject.R;

public class ProjectNowProgressAdapter$ViewHolder_ViewBinding<T extends ProjectNowProgressAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public ProjectNowProgressAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails at once, with an error naming the field, if the id is missing from source
    // or the view is not of the given class.
    target.tvStageName = finder.findRequiredViewAsType(source, R.id.tv_stageName, "field 'tvStageName'", TextView.class);
    target.tvMessage = finder.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.tvPersonNum = finder.findRequiredViewAsType(source, R.id.tv_personNum, "field 'tvPersonNum'", TextView.class);
    // The field tvWorkInfo is bound to the id tv_softwork, which matches the @BindView on the
    // holder.
    target.tvWorkInfo = finder.findRequiredViewAsType(source, R.id.tv_softwork, "field 'tvWorkInfo'", TextView.class);
    target.tvWorkedInfo = finder.findRequiredViewAsType(source, R.id.tv_workedInfo, "field 'tvWorkedInfo'", TextView.class);
    target.llGallery = finder.findRequiredViewAsType(source, R.id.ll_gallery, "field 'llGallery'", LinearLayout.class);
    target.tvRegInfo = finder.findRequiredViewAsType(source, R.id.tv_regInfo, "field 'tvRegInfo'", TextView.class);
    target.tvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.llProjectNow = finder.findRequiredViewAsType(source, R.id.ll_project_now, "field 'llProjectNow'", LinearLayout.class);
    target.tvNoWork = finder.findRequiredViewAsType(source, R.id.tv_no_work, "field 'tvNoWork'", TextView.class);
    target.tvStageWork = finder.findRequiredViewAsType(source, R.id.tv_stage_work, "field 'tvStageWork'", TextView.class);
    target.llStageWork = finder.findRequiredViewAsType(source, R.id.ll_stage_work, "field 'llStageWork'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvStageName = null;
    target.tvMessage = null;
    target.tvPersonNum = null;
    target.tvWorkInfo = null;
    target.tvWorkedInfo = null;
    target.llGallery = null;
    target.tvRegInfo = null;
    target.tvAddress = null;
    target.llProjectNow = null;
    target.tvNoWork = null;
    target.tvStageWork = null;
    target.llStageWork = null;

    // Dropping the reference releases the holder from this binding and marks the binding as
    // already cleared.
    this.target = null;
  }
}
