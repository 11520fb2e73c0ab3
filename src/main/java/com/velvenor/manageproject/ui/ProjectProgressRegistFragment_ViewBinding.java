/*
 * Fills each of the fragment's view fields from the source by id and type, and unbind clears them
 * again. The fields are package-visible in the fragment so this class can assign them directly.
 * The binding holds the fragment until unbind releases it.
 */
package com.velvenor.manageproject.ui;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.manageproject.R;
import com.velvenor.manageproject.widget.SingleLineViewNew;

public class ProjectProgressRegistFragment_ViewBinding<T extends ProjectProgressRegistFragment> implements Unbinder {
  protected T target;

  public ProjectProgressRegistFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a layout missing one of these ids, or holding a view of another
    // type, fails at bind time instead of leaving a null field.
    target.slvActSTime = finder.findRequiredViewAsType(source, R.id.slvActSTime, "field 'slvActSTime'", SingleLineViewNew.class);
    target.rbTrue = finder.findRequiredViewAsType(source, R.id.rb_true, "field 'rbTrue'", RadioButton.class);
    target.rbFalse = finder.findRequiredViewAsType(source, R.id.rb_false, "field 'rbFalse'", RadioButton.class);
    target.rgIsFinish = finder.findRequiredViewAsType(source, R.id.rgIsFinish, "field 'rgIsFinish'", RadioGroup.class);
    target.slvActETime = finder.findRequiredViewAsType(source, R.id.slvActETime, "field 'slvActETime'", SingleLineViewNew.class);
    target.llIsFinish = finder.findRequiredViewAsType(source, R.id.llIsFinish, "field 'llIsFinish'", LinearLayout.class);
    target.tvActSETime = finder.findRequiredViewAsType(source, R.id.tv_actSETime, "field 'tvActSETime'", TextView.class);
    target.btnSubmit = finder.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    target.tvStageRecords = finder.findRequiredViewAsType(source, R.id.tv_stage_records, "field 'tvStageRecords'", TextView.class);
    target.tvStageWorks = finder.findRequiredViewAsType(source, R.id.tv_stage_works, "field 'tvStageWorks'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After the first call target is null, so any repeat unbind returns at once without touching
    // the fragment.
    if (target == null) {
      return;
    }
    target.slvActSTime = null;
    target.rbTrue = null;
    target.rbFalse = null;
    target.rgIsFinish = null;
    target.slvActETime = null;
    target.llIsFinish = null;
    target.tvActSETime = null;
    target.btnSubmit = null;
    target.tvStageRecords = null;
    target.tvStageWorks = null;
    this.target = null;
  }
}
