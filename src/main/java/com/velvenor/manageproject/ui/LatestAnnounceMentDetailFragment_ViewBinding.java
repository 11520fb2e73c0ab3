/*
 * Fills the announcement detail fragment's six view fields by id and expected type when
 * constructed, and sets them back to null on unbind. Each lookup is required, so a layout lacking
 * one of these ids or types fails at bind time instead of leaving a field null.
 */
package com.velvenor.manageproject.ui;

import android.support.v7.widget.CardView;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.manageproject.R;

public class LatestAnnounceMentDetailFragment_ViewBinding<T extends LatestAnnounceMentDetailFragment> implements Unbinder {
  protected T target;

  public LatestAnnounceMentDetailFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.wvDetail = finder.findRequiredViewAsType(source, R.id.wv_detail, "field 'wvDetail'", WebView.class);
    target.tvFile = finder.findRequiredViewAsType(source, R.id.tv_file, "field 'tvFile'", TextView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDate = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.cvFile = finder.findRequiredViewAsType(source, R.id.cv_file, "field 'cvFile'", CardView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wvDetail = null;
    target.tvFile = null;
    target.tvName = null;
    target.tvDate = null;
    target.tvTitle = null;
    target.cvFile = null;

    this.target = null;
  }
}
