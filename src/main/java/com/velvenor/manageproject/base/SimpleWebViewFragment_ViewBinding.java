/*
 * Links SimpleWebViewFragment's mWv field to the WebView with id R.id.wv when the fragment's view
 * is bound, and clears that link again in unbind().
 */
package com.velvenor.manageproject.base;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.manageproject.R;

// Butter Knife 8.2.1 binding for SimpleWebViewFragment: fills mWv from the fragment's layout.
public class SimpleWebViewFragment_ViewBinding<T extends SimpleWebViewFragment> implements Unbinder {
  protected T target;

  public SimpleWebViewFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A required lookup: binding fails when the layout has no view with this id or that view is
    // not a WebView.
    target.mWv = finder.findRequiredViewAsType(source, R.id.wv, "field 'mWv'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() throws, because target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping the reference stops the fragment from holding on to the WebView after its view is
    // gone.
    target.mWv = null;

    this.target = null;
  }
}
