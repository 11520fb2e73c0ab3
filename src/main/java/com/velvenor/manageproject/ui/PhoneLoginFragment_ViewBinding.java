/*
 * Butter Knife binding that looks up PhoneLoginFragment's four annotated views in source by id and
 * writes them into its fields. unbind nulls those fields and the stored target.
 */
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

    // Each lookup is required: a missing view or a view of another type makes the Finder throw,
    // with the quoted field name in the message.
    target.etPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etTestCode = finder.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etTestCode'", EditText.class);
    target.tvTestCode = finder.findRequiredViewAsType(source, R.id.tv_verify_code, "field 'tvTestCode'", TextView.class);
    target.btnLogin = finder.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPhone = null;
    target.etTestCode = null;
    target.tvTestCode = null;
    target.btnLogin = null;

    this.target = null;
  }
}
