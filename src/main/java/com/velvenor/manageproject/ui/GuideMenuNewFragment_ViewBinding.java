/*
 * Binds and releases GuideMenuNewFragment's view fields. The constructor looks up each layout id
 * in source and writes the view into the matching package-private field of target. unbind later
 * sets every one of those fields, and the stored target, back to null, so the fragment no longer
 * holds those views.
 */
package com.velvenor.manageproject.ui;

import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.velvenor.manageproject.R;

public class GuideMenuNewFragment_ViewBinding<T extends GuideMenuNewFragment> implements Unbinder {
  /**
   * Kept so that unbind clears the same fragment's fields; it is null after the first unbind.
   */
  protected T target;

  public GuideMenuNewFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // mLoadingView is declared as a plain View, so this lookup does no class check. The AsType
    // lookups below also require the view to be of the given class.
    target.mLoadingView = finder.findRequiredView(source, R.id.llLoading, "field 'mLoadingView'");
    // Each required lookup throws an exception naming the field when the id is missing from
    // source, so the layout ids and the field types must stay in step with the fragment.
    target.mGv = finder.findRequiredViewAsType(source, R.id.gvMenu, "field 'mGv'", GridView.class);
    target.mGvCommon = finder.findRequiredViewAsType(source, R.id.gvCommon, "field 'mGvCommon'", GridView.class);
    target.mTvWorkDate = finder.findRequiredViewAsType(source, R.id.tvWorkDate, "field 'mTvWorkDate'", TextView.class);
    target.mTvDays = finder.findRequiredViewAsType(source, R.id.tvDays, "field 'mTvDays'", TextView.class);
    target.mTvProjectName = finder.findRequiredViewAsType(source, R.id.tvProjectName, "field 'mTvProjectName'", TextView.class);
    target.mTvProjectKind = finder.findRequiredViewAsType(source, R.id.tvProjectKind, "field 'mTvProjectKind'", TextView.class);
    target.mRollBanner = finder.findRequiredViewAsType(source, R.id.rollBanner, "field 'mRollBanner'", RelativeLayout.class);
    target.mTvProjectIntroduce = finder.findRequiredViewAsType(source, R.id.tvProjectIntroduce, "field 'mTvProjectIntroduce'", TextView.class);
    target.mTvProjectScene = finder.findRequiredViewAsType(source, R.id.tvProjectScene, "field 'mTvProjectScene'", TextView.class);
    target.mTvProjectFiles = finder.findRequiredViewAsType(source, R.id.tvProjectFiles, "field 'mTvProjectFiles'", TextView.class);
    target.mTvFullStageName = finder.findRequiredViewAsType(source, R.id.tvFullStageName, "field 'mTvFullStageName'", TextView.class);
    target.mTvProjectPersons = finder.findRequiredViewAsType(source, R.id.tvProjectPersons, "field 'mTvProjectPersons'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of doing nothing, because target has already been set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoadingView = null;
    target.mGv = null;
    target.mGvCommon = null;
    target.mTvWorkDate = null;
    target.mTvDays = null;
    target.mTvProjectName = null;
    target.mTvProjectKind = null;
    target.mRollBanner = null;
    target.mTvProjectIntroduce = null;
    target.mTvProjectScene = null;
    target.mTvProjectFiles = null;
    target.mTvFullStageName = null;
    target.mTvProjectPersons = null;

    // Clearing target here is what makes the check above fail on any repeat call.
    this.target = null;
  }
}
