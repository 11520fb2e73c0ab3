/*
 * Fills the project hint row holder's icon and two text fields from the row layout, and unbind
 * empties them again. The constructor binds, and a binding object can be unbound only once.
 */
package com.velvenor.manageproject.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.velvenor.manageproject.R;

public class ProjectHintListAdapter$ViewHolder_ViewBinding<T extends ProjectHintListAdapter.ViewHolder>
  implements Unbinder
{
  protected T target;
  
  public ProjectHintListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source)
  {
    this.target = target;
    
    // Each lookup throws an error naming the quoted field if its id is missing or the view has
    // another type.
    target.ivIcon = finder.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.mTvProject = finder.findRequiredViewAsType(source, R.id.tv_project, "field 'mTvProject'", TextView.class);
    target.mTvProjectKindName = finder.findRequiredViewAsType(source, R.id.tv_projectKindName, "field 'mTvProjectKindName'", TextView.class);
  }

  @Override
  public void unbind()
  {
    T target = this.target;
    // A null target means unbind has already run, so calling it a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivIcon = null;
    target.mTvProject = null;
    target.mTvProjectKindName = null;

    this.target = null;
  }
}
