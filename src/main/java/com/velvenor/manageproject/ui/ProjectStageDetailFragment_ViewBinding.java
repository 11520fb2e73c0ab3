/*
 * Sets the four view fields of ProjectStageDetailFragment, the plan and actual text views and
 * their rows, by looking each up by id and type; a missing or mistyped view makes the lookup fail.
 * unbind sets them to null and drops the target.
 */
package com.velvenor.manageproject.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.manageproject.R;

// Generated code from Butter Knife. Do not modify!
public class ProjectStageDetailFragment_ViewBinding<T extends ProjectStageDetailFragment> implements Unbinder {
  protected T target;

  public ProjectStageDetailFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTvPlanStage = finder.findRequiredViewAsType(source, R.id.tvPlanStage, "field 'mTvPlanStage'", TextView.class);
    target.mLlPlanStage = finder.findRequiredViewAsType(source, R.id.llPlanStage, "field 'mLlPlanStage'", LinearLayout.class);
    target.mTvActualStage = finder.findRequiredViewAsType(source, R.id.tvActualStage, "field 'mTvActualStage'", TextView.class);
    target.mLlActualStage = finder.findRequiredViewAsType(source, R.id.llActualStage, "field 'mLlActualStage'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind again after the target is cleared throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvPlanStage = null;
    target.mLlPlanStage = null;
    target.mTvActualStage = null;
    target.mLlActualStage = null;

    this.target = null;
  }
}
