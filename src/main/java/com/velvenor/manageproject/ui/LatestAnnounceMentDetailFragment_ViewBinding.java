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

    target.wvDetail = finder.a(source, R.id.wv_detail, "field 'wvDetail'", WebView.class);
    target.tvFile = finder.a(source, R.id.tv_file, "field 'tvFile'", TextView.class);
    target.tvName = finder.a(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDate = finder.a(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTitle = finder.a(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.cvFile = finder.a(source, R.id.cv_file, "field 'cvFile'", CardView.class);
  }
}
