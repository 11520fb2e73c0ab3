/*
 * Fills the file row holder's icon and two text fields from the row layout, and unbind empties
 * them; each binding object can be unbound only once.
 */
package com.velvenor.manageproject.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.velvenor.manageproject.R;

public class ProjectFileAdapter$ViewHolder_ViewBinding<T extends ProjectFileAdapter.ViewHolder> implements Unbinder {
  protected T target;
  
  public ProjectFileAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source)
  {
    this.target = target;
    
    // Each lookup throws an error naming the quoted field if the id is missing or has the wrong
    // view type.
    target.ivFile = finder.findRequiredViewAsType(source, R.id.iv_file, "field 'ivFile'", ImageView.class);
    target.tvFileName = finder.findRequiredViewAsType(source, R.id.tv_file_name, "field 'tvFileName'", TextView.class);
    target.tvDate = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  public void unbind()
  {
    T target = this.target;
    // A null target means the bindings are already cleared, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivFile = null;
    target.tvFileName = null;
    target.tvDate = null;

    this.target = null;
  }
}
