package com.velvenor.manageproject.ui;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.manageproject.R;

public class PhoneLoginFragment_ViewBinding<T extends PhoneLoginFragment> implements Unbinder {
  protected T target;

  public PhoneLoginFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.etPhone = finder.a(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etTestCode = finder.a(source, R.id.et_verify_code, "field 'etTestCode'", EditText.class);
    target.tvTestCode = finder.a(source, R.id.tv_verify_code, "field 'tvTestCode'", TextView.class);
    target.btnLogin = finder.a(source, R.id.btn_login, "field 'btnLogin'", Button.class);
  }
}
