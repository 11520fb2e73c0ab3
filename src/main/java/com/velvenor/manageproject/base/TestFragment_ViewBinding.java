/*
 * Holds the ButterKnife view bindings for TestFragment. The constructor looks up every bound view
 * in source by its id and stores it in the fragment's field, and unbind sets all those fields back
 * to null. The target reference is held only between these two calls, so unbind can succeed once
 * per binding.
 */
package com.velvenor.manageproject.base;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.manageproject.R;
import com.velvenor.manageproject.widget.CheckLineView;
import com.velvenor.manageproject.widget.SingleLineView;

public class TestFragment_ViewBinding<T extends TestFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled; it becomes null after unbind, which marks the binding as
   * cleared.
   */
  protected T target;

  public TestFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.slvProjectTypeTest = finder.findRequiredViewAsType(source, R.id.slvProjectTypeTest, "field 'slvProjectTypeTest'", SingleLineView.class);
    target.slvDeptTest = finder.findRequiredViewAsType(source, R.id.slvDeptTest, "field 'slvDeptTest'", SingleLineView.class);
    target.slvRegionTest = finder.findRequiredViewAsType(source, R.id.slvRegionTest, "field 'slvRegionTest'", SingleLineView.class);
    target.slvBatchOver = finder.findRequiredViewAsType(source, R.id.slvBatchOver, "field 'slvBatchOver'", SingleLineView.class);
    target.slvPath = finder.findRequiredViewAsType(source, R.id.slvPath, "field 'slvPath'", SingleLineView.class);
    target.clvIsBugtags = finder.findRequiredViewAsType(source, R.id.clvIsBugtags, "field 'clvIsBugtags'", CheckLineView.class);
    target.clvIsLog = finder.findRequiredViewAsType(source, R.id.clvIsLog, "field 'clvIsLog'", CheckLineView.class);
    target.clvIsPush = finder.findRequiredViewAsType(source, R.id.clvIsPush, "field 'clvIsPush'", CheckLineView.class);
    target.clvIsMock = finder.findRequiredViewAsType(source, R.id.clvIsMock, "field 'clvIsMock'", CheckLineView.class);
    target.slvLaunch = finder.findRequiredViewAsType(source, R.id.slvLaunch, "field 'slvLaunch'", SingleLineView.class);
    target.slvFunction = finder.findRequiredViewAsType(source, R.id.slvFunction, "field 'slvFunction'", SingleLineView.class);
    target.slvRestart = finder.findRequiredViewAsType(source, R.id.slvRestart, "field 'slvRestart'", SingleLineView.class);
    target.slvAccount = finder.findRequiredViewAsType(source, R.id.slvAccount, "field 'slvAccount'", SingleLineView.class);
    target.slvSignOut = finder.findRequiredViewAsType(source, R.id.slvSignOut, "field 'slvSignOut'", SingleLineView.class);
    target.slvVersion = finder.findRequiredViewAsType(source, R.id.slvVersion, "field 'slvVersion'", SingleLineView.class);
    target.slvReleaseDate = finder.findRequiredViewAsType(source, R.id.slvReleaseDate, "field 'slvReleaseDate'", SingleLineView.class);
    target.slvReleaseType = finder.findRequiredViewAsType(source, R.id.slvReleaseType, "field 'slvReleaseType'", SingleLineView.class);
    target.slvWeb = finder.findRequiredViewAsType(source, R.id.slvWeb, "field 'slvWeb'", SingleLineView.class);
    target.slvDialog = finder.findRequiredViewAsType(source, R.id.slvDialog, "field 'slvDialog'", SingleLineView.class);
    target.slvHandWriting = finder.findRequiredViewAsType(source, R.id.slvHandWriting, "field 'slvHandWriting'", SingleLineView.class);
    target.slvCustomer = finder.findRequiredViewAsType(source, R.id.slvCustomer, "field 'slvCustomer'", SingleLineView.class);
    target.tvTestFunction = finder.findRequiredViewAsType(source, R.id.tvTestFunction, "field 'tvTestFunction'", TextView.class);
  }

  /**
   * A second call finds target null and throws IllegalStateException instead of clearing twice.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the fragment's references to its views, so later code sees null
    // rather than a stale view.
    target.slvProjectTypeTest = null;
    target.slvDeptTest = null;
    target.slvRegionTest = null;
    target.slvBatchOver = null;
    target.slvPath = null;
    target.clvIsBugtags = null;
    target.clvIsLog = null;
    target.clvIsPush = null;
    target.clvIsMock = null;
    target.slvLaunch = null;
    target.slvFunction = null;
    target.slvRestart = null;
    target.slvAccount = null;
    target.slvSignOut = null;
    target.slvVersion = null;
    target.slvReleaseDate = null;
    target.slvReleaseType = null;
    target.slvWeb = null;
    target.slvDialog = null;
    target.slvHandWriting = null;
    target.slvCustomer = null;
    target.tvTestFunction = null;

    // Clearing target last is what makes a repeated unbind throw.
    this.target = null;
  }
}
