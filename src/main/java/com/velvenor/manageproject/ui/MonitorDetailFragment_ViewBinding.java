/*
 * Fills and clears MonitorDetailFragment's five @BindView row fields. The constructor looks each
 * one up by id in source through the finder, and unbind nulls the fields and then drops the
 * target, so a second unbind throws.
 */
package com.velvenor.manageproject.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.manageproject.R;
import com.velvenor.manageproject.widget.SingleLineViewNew;

public class MonitorDetailFragment_ViewBinding<T extends MonitorDetailFragment> implements Unbinder {
  protected T target;

  public MonitorDetailFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Gets the view by id and casts it to SingleLineViewNew; the quoted text names the field in
    // ButterKnife's error when the view is missing.
    target.mSlvVoice = finder.findRequiredViewAsType(source, R.id.slv_voice, "field 'mSlvVoice'", SingleLineViewNew.class);
    target.mSlvImage = finder.findRequiredViewAsType(source, R.id.slv_image, "field 'mSlvImage'", SingleLineViewNew.class);
    target.mSlvRecord = finder.findRequiredViewAsType(source, R.id.slv_record, "field 'mSlvRecord'", SingleLineViewNew.class);
    target.mSlvCapture = finder.findRequiredViewAsType(source, R.id.slv_capture, "field 'mSlvCapture'", SingleLineViewNew.class);
    target.mSlvVideo = finder.findRequiredViewAsType(source, R.id.slv_video, "field 'mSlvVideo'", SingleLineViewNew.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSlvVoice = null;
    target.mSlvImage = null;
    target.mSlvRecord = null;
    target.mSlvCapture = null;
    target.mSlvVideo = null;

    // Clearing target last is what makes the null check above reject a repeated unbind.
    this.target = null;
  }
}
