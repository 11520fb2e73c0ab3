/*
 * Fills the hint-type row holder's one text field from the row layout, and unbind clears it; each
 * binding object can be unbound only once.
 */
package com.velvenor.manageproject.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.velvenor.manageproject.R;

public class ProjectHintTypeListAdapter$ViewHolder_ViewBinding<T extends ProjectHintTypeListAdapter.ViewHolder>
  implements Unbinder
{
  protected T target;
  
  public ProjectHintTypeListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source)
  {
    this.target = target;
    
    target.mTvNameParent = finder.findRequiredViewAsType(source, R.id.tv_name_parent, "field 'mTvNameParent'", TextView.class);
  }

  @Override
  public void unbind()
  {
    T target = this.target;
    // A null target means the binding is already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvNameParent = null;

    this.target = null;
  }
}
