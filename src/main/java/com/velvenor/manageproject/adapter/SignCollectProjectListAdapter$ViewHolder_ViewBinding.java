package com.velvenor.manageproject.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.manageproject.R;

public class SignCollectProjectListAdapter$ViewHolder_ViewBinding<T extends SignCollectProjectListAdapter.ViewHolder>
    implements Unbinder {
  protected T target;

  public SignCollectProjectListAdapter$ViewHolder_ViewBinding(T target, Finder finder,
      Object source) {
    this.target = target;

    target.ivIcon = finder.a(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.mTvProject = finder.a(source, R.id.tv_project, "field 'mTvProject'", TextView.class);
    target.mTvSignDateNum = finder.a(source, R.id.tv_sign_date_num, "field 'mTvSignDateNum'", TextView.class);
    target.mTvProjectKindName = finder.a(source, R.id.tv_project_kind_name, "field 'mTvProjectKindName'", TextView.class);
  }
}
