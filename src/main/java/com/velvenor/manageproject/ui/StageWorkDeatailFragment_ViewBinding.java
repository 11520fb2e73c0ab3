/*
 * Finds each of StageWorkDeatailFragment's seven views by id when constructed, assigns them to its
 * fields, and clears those fields again in unbind. The assignments from this class need the
 * fragment's bound fields to be non-private.
 */
package com.velvenor.manageproject.ui;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.manageproject.R;
import com.velvenor.manageproject.widget.SingleLineViewNew;

public class StageWorkDeatailFragment_ViewBinding<T extends StageWorkDeatailFragment> implements Unbinder {
  protected T target;

  public StageWorkDeatailFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted description names the field in the error raised when the id is absent or the view
    // has another type.
    target.slvSubentryName = finder.findRequiredViewAsType(source, R.id.slvSubentryName, "field 'slvSubentryName'", SingleLineViewNew.class);
    target.slvWorkAmount = finder.findRequiredViewAsType(source, R.id.slvWorkAmount, "field 'slvWorkAmount'", SingleLineViewNew.class);
    target.slvMunit = finder.findRequiredViewAsType(source, R.id.slvMunit, "field 'slvMunit'", SingleLineViewNew.class);
    target.slvThisWorkAmount = finder.findRequiredViewAsType(source, R.id.slvThisWorkAmount, "field 'slvThisWorkAmount'", SingleLineViewNew.class);
    target.slvRemark = finder.findRequiredViewAsType(source, R.id.slvRemark, "field 'slvRemark'", SingleLineViewNew.class);
    target.tvRegInfo = finder.findRequiredViewAsType(source, R.id.tvRegInfo, "field 'tvRegInfo'", TextView.class);
    target.tvAddress = finder.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run once only. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.slvSubentryName = null;
    target.slvWorkAmount = null;
    target.slvMunit = null;
    target.slvThisWorkAmount = null;
    target.slvRemark = null;
    target.tvRegInfo = null;
    target.tvAddress = null;


    // Dropping the reference releases the fragment and marks the bindings as cleared.
    this.target = null;
  }
}
