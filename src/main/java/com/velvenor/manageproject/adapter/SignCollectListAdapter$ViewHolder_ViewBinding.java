package com.velvenor.manageproject.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.manageproject.R;

public class SignCollectListAdapter$ViewHolder_ViewBinding<T extends SignCollectListAdapter.ViewHolder>
    implements Unbinder {
  protected T target;

  public SignCollectListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTvPersonName = finder.a(source, R.id.tv_person_name, "field 'mTvPersonName'", TextView.class);
    target.mTvCompany = finder.a(source, R.id.tv_company, "field 'mTvCompany'", TextView.class);
    target.mTvSignTime = finder.a(source, R.id.tv_sign_time, "field 'mTvSignTime'", TextView.class);
    target.mTvLocation = finder.a(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    target.mIvMore = finder.a(source, R.id.iv_more, "field 'mIvMore'", ImageView.class);
  }
}
