/*
 * Fills the two TextView fields of a MaterialCountListAdapter.ViewHolder from the row view, and
 * clears them again on unbind.
 */
package com.velvenor.manageproject.ui;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.velvenor.manageproject.R;

public class MaterialCountListAdapter$ViewHolder_ViewBinding<T extends MaterialCountListAdapter.ViewHolder>
  implements Unbinder
{
  protected T target;

  public MaterialCountListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source)
  {
    this.target = target;
    // A required lookup throws, naming the field, if the id is missing from the row or is not a
    // TextView.
    target.tvMaterialDes = finder.findRequiredViewAsType(source, R.id.tv_material_des, "field 'tvMaterialDes'", TextView.class);
    target.tvMaterialCount = finder.findRequiredViewAsType(source, R.id.tv_material_count, "field 'tvMaterialCount'", TextView.class);
  }

  @Override
  public void unbind()
  {
    T target = this.target;
    // unbind works once only; a second call throws, because the target has already been set to
    // null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMaterialDes = null;
    target.tvMaterialCount = null;

    this.target = null;
  }
}
