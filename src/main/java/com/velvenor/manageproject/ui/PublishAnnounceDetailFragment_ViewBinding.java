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
  protected T target;

  /**
   * The target is kept so the binding stays associated with the fragment whose fields it assigned.
   */
  public PublishAnnounceDetailFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mtvAnnounceCode = finder.a(source, R.id.mtvAnnounceCode, "field 'mtvAnnounceCode'", SingleLineViewNew.class);
    target.mtvAnnounceType = finder.a(source, R.id.mtvAnnounceType, "field 'mtvAnnounceType'", SingleLineViewNew.class);
    target.mtvKeyWords = finder.a(source, R.id.mtvKeyWords, "field 'mtvKeyWords'", SingleLineViewNew.class);
    target.mtvAnnounceTitle = finder.a(source, R.id.mtvAnnounceTitle, "field 'mtvAnnounceTitle'", SingleLineViewNew.class);
    target.tvAnnounceDept = finder.a(source, R.id.tvAnnounceDept, "field 'tvAnnounceDept'", SingleLineViewNew.class);
    target.mtvFileAnnounce = finder.a(source, R.id.mtvFileAnnounce, "field 'mtvFileAnnounce'", SingleLineViewNew.class);
    target.mRbLevel = finder.a(source, R.id.mRbLevel, "field 'mRbLevel'", RatingBar.class);
    target.mtvAnnounceIntroduction = finder.a(source, R.id.mtvAnnounceIntroduction, "field 'mtvAnnounceIntroduction'", MultiLinesViewNew.class);
    target.mwvAnnounceDetail = finder.a(source, R.id.mwvAnnounceDetail, "field 'mwvAnnounceDetail'", WebView.class);
    target.rlWebViewHolder = finder.a(source, R.id.rlWebViewHolder, "field 'rlWebViewHolder'", LinearLayout.class);
    target.mtvRemark = finder.a(source, R.id.mtvRemark, "field 'mtvRemark'", MultiLinesViewNew.class);
    target.mtvRegister = finder.a(source, R.id.mtvRegister, "field 'mtvRegister'", SingleLineViewNew.class);
    target.mtvRegisterTime = finder.a(source, R.id.mtvRegisterTime, "field 'mtvRegisterTime'", SingleLineViewNew.class);
    target.mtvRegisterDept = finder.a(source, R.id.mtvRegisterDept, "field 'mtvRegisterDept'", SingleLineViewNew.class);
  }
}
