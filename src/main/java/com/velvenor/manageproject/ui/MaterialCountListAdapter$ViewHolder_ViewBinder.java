/*
 * Creates the binding for a MaterialCountListAdapter.ViewHolder by passing the holder, finder and
 * source to MaterialCountListAdapter$ViewHolder_ViewBinding, whose constructor does the view
 * lookups.
 */
package com.velvenor.manageproject.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MaterialCountListAdapter$ViewHolder_ViewBinder
  implements ViewBinder<MaterialCountListAdapter.ViewHolder>
{
  @Override
  public Unbinder bind(Finder finder, MaterialCountListAdapter.ViewHolder target, Object source)
  {
    return new MaterialCountListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
