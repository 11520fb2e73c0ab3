package com.velvenor.manageproject.ui;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class MaterialCountListAdapter$ViewHolder_ViewBinding<T extends MaterialCountListAdapter.ViewHolder>
  implements Unbinder
{
  protected T target;

  public MaterialCountListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source)
  {
    this.target = target;
    target.tvMaterialDes = finder.a(source, 2131689705, "field 'tvMaterialDes'", TextView.class);
    target.tvMaterialCount = finder.a(source, 2131689706, "field 'tvMaterialCount'", TextView.class);
  }
}
