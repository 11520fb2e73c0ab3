/*
 * Fills the law recorder fragment's five view fields, the video view and four setting rows, by id
 * and expected type when constructed, and sets them back to null on unbind.
 */
package com.velvenor.manageproject.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.manageproject.R;
import com.velvenor.manageproject.widget.SingleLineViewNew;

import net.renvonia.common.play.VideoView;

public class LawRecorderDetailFragment_ViewBinding<T extends LawRecorderDetailFragment> implements Unbinder {
  protected T target;

  public LawRecorderDetailFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a layout without one of these ids or types fails at bind time
    // instead of leaving a null field.
    target.mVideoImage1 = finder.findRequiredViewAsType(source, R.id.video_image_1, "field 'mVideoImage1'", VideoView.class);
    target.mSlvVoice = finder.findRequiredViewAsType(source, R.id.slv_voice, "field 'mSlvVoice'", SingleLineViewNew.class);
    target.mSlvImage = finder.findRequiredViewAsType(source, R.id.slv_image, "field 'mSlvImage'", SingleLineViewNew.class);
    target.mSlvTalk = finder.findRequiredViewAsType(source, R.id.slv_talk, "field 'mSlvTalk'", SingleLineViewNew.class);
    target.mSvlRecord = finder.findRequiredViewAsType(source, R.id.svl_record, "field 'mSvlRecord'", SingleLineViewNew.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVideoImage1 = null;
    target.mSlvVoice = null;
    target.mSlvImage = null;
    target.mSlvTalk = null;
    target.mSvlRecord = null;

    this.target = null;
  }
}
