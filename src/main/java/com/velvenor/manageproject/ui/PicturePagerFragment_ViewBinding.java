/*
 * Fills PicturePagerFragment's pager and its two counter text views by resource id when
 * constructed, and clears them again in unbind. The stored target is the only state, so once
 * unbind has set it to null, any later unbind call throws.
 */
package com.velvenor.manageproject.ui;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.velvenor.manageproject.R;

public class PicturePagerFragment_ViewBinding<T extends PicturePagerFragment> implements Unbinder {
  protected T target;

  public PicturePagerFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup throws, with a message naming the field, if the view is missing or has
    // a different type.
    target.vpPics = finder.findRequiredViewAsType(source, R.id.vpPics, "field 'vpPics'", ViewPager.class);
    target.tvCurrentPage = finder.findRequiredViewAsType(source, R.id.tvCurrentPage, "field 'tvCurrentPage'", TextView.class);
    target.tvSumPage = finder.findRequiredViewAsType(source, R.id.tvSumPage, "field 'tvSumPage'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // This guard makes a second unbind fail loudly instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vpPics = null;
    target.tvCurrentPage = null;
    target.tvSumPage = null;

    this.target = null;
  }
}
