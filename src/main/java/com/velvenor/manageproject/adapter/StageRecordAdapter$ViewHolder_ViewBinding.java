/*
 * Finds the four views of a stage record row through the Finder and stores them in the
 * ViewHolder's fields. Calling unbind later nulls the same fields and drops the target, so the
 * holder no longer references those views.
 */
package com.velvenor.manageproject.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.velvenor.manageproject.R;

public class StageRecordAdapter$ViewHolder_ViewBinding<T extends StageRecordAdapter.ViewHolder>
  implements Unbinder
{
  protected T target;
  
  public StageRecordAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source)
  {
    this.target = target;
    // A required lookup fails when the id is absent or has another type, and the quoted field name
    // labels that error.
    target.tvRegInfo = finder.findRequiredViewAsType(source, R.id.tv_reg_info, "field 'tvRegInfo'", TextView.class);
    target.tvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.llGallery = finder.findRequiredViewAsType(source, R.id.ll_gallery, "field 'llGallery'", LinearLayout.class);
  }

  @Override
  public void unbind()
  {
    T target = this.target;
    // A second unbind throws here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvRegInfo = null;
    target.tvAddress = null;
    target.tvContent = null;
    target.llGallery = null;

    this.target = null;
  }
}
