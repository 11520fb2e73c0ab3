/*
 * Assigns each bound view field of a PublishAnnounceDetailFragment when constructed and clears
 * them all again on unbind. The constructor finds every id through the Finder in the given source,
 * checking it against the expected view class and labelling it with its field name for error
 * messages. unbind nulls the same fields and then drops the target reference, so a binding can be
 * released only once.
 */
package com.velvenor.manageproject.ui;

import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.manageproject.R;
import com.velvenor.manageproject.widget.MultiLinesViewNew;
import com.velvenor.manageproject.widget.SingleLineViewNew;

public class PublishAnnounceDetailFragment_ViewBinding<T extends PublishAnnounceDetailFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled; it stays set until unbind, which makes it null.
   */
  protected T target;

  /**
   * Every lookup is required: a missing id or a view of the wrong class makes the lookup fail,
   * instead of leaving a field null.
   */
  public PublishAnnounceDetailFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mtvAnnounceCode = finder.findRequiredViewAsType(source, R.id.mtvAnnounceCode, "field 'mtvAnnounceCode'", SingleLineViewNew.class);
    target.mtvAnnounceType = finder.findRequiredViewAsType(source, R.id.mtvAnnounceType, "field 'mtvAnnounceType'", SingleLineViewNew.class);
    target.mtvKeyWords = finder.findRequiredViewAsType(source, R.id.mtvKeyWords, "field 'mtvKeyWords'", SingleLineViewNew.class);
    target.mtvAnnounceTitle = finder.findRequiredViewAsType(source, R.id.mtvAnnounceTitle, "field 'mtvAnnounceTitle'", SingleLineViewNew.class);
    target.tvAnnounceDept = finder.findRequiredViewAsType(source, R.id.tvAnnounceDept, "field 'tvAnnounceDept'", SingleLineViewNew.class);
    target.mtvFileAnnounce = finder.findRequiredViewAsType(source, R.id.mtvFileAnnounce, "field 'mtvFileAnnounce'", SingleLineViewNew.class);
    target.mRbLevel = finder.findRequiredViewAsType(source, R.id.mRbLevel, "field 'mRbLevel'", RatingBar.class);
    target.mtvAnnounceIntroduction = finder.findRequiredViewAsType(source, R.id.mtvAnnounceIntroduction, "field 'mtvAnnounceIntroduction'", MultiLinesViewNew.class);
    target.mwvAnnounceDetail = finder.findRequiredViewAsType(source, R.id.mwvAnnounceDetail, "field 'mwvAnnounceDetail'", WebView.class);
    target.rlWebViewHolder = finder.findRequiredViewAsType(source, R.id.rlWebViewHolder, "field 'rlWebViewHolder'", LinearLayout.class);
    target.mtvRemark = finder.findRequiredViewAsType(source, R.id.mtvRemark, "field 'mtvRemark'", MultiLinesViewNew.class);
    target.mtvRegister = finder.findRequiredViewAsType(source, R.id.mtvRegister, "field 'mtvRegister'", SingleLineViewNew.class);
    target.mtvRegisterTime = finder.findRequiredViewAsType(source, R.id.mtvRegisterTime, "field 'mtvRegisterTime'", SingleLineViewNew.class);
    target.mtvRegisterDept = finder.findRequiredViewAsType(source, R.id.mtvRegisterDept, "field 'mtvRegisterDept'", SingleLineViewNew.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag, being null only after an earlier unbind, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mtvAnnounceCode = null;
    target.mtvAnnounceType = null;
    target.mtvKeyWords = null;
    target.mtvAnnounceTitle = null;
    target.tvAnnounceDept = null;
    target.mtvFileAnnounce = null;
    target.mRbLevel = null;
    target.mtvAnnounceIntroduction = null;
    target.mwvAnnounceDetail = null;
    target.rlWebViewHolder = null;
    target.mtvRemark = null;
    target.mtvRegister = null;
    target.mtvRegisterTime = null;
    target.mtvRegisterDept = null;

    // Clearing target last both marks this binding as released and drops the reference to the
    // fragment.
    this.target = null;
  }
}
