package com.velvenor.manageproject.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/**
 * Assigns each field from source. Every lookup is required, so a missing id or the wrong view type
 * fails at bind time.
 */
public class ProjectFileAdapter$ViewHolder_ViewBinding<T extends ProjectFileAdapter.ViewHolder> implements Unbinder {
  protected T target;
  
  public ProjectFileAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source)
  {
    this.target = target;
    
    target.ivFile = finder.findRequiredViewAsType(source, 2131689666, "field 'ivFile'", ImageView.class);
    target.tvFileName = finder.findRequiredViewAsType(source, 2131689667, "field 'tvFileName'", TextView.class);
    target.tvDate = finder.findRequiredViewAsType(source, 2131689699, "field 'tvDate'", TextView.class);
  }

  @Override
  public void unbind()
  {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivFile = null;
    target.tvFileName = null;
    target.tvDate = null;

    this.target = null;
  }
}
