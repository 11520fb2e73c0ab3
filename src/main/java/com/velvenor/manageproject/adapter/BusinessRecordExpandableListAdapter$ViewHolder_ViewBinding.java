/*
 * Fills and clears the four view fields of a BusinessRecordExpandableListAdapter.ViewHolder, a
 * plain holder that is not itself a View. The constructor keeps the holder and looks up each view
 * in the source by id and type. unbind() sets the fields to null and releases the holder.
 */
package com.velvenor.manageproject.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.velvenor.manageproject.R;

public class BusinessRecordExpandableListAdapter$ViewHolder_ViewBinding<T extends BusinessRecordExpandableListAdapter.ViewHolder>
  implements Unbinder
{
  protected T target;

  /**
   * Each required lookup makes ButterKnife fail the bind when the id is missing from the inflated
   * row or the view has another type.
   */
  public BusinessRecordExpandableListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source)
  {
    this.target = target;
    target.tvRegInfo = finder.findRequiredViewAsType(source, R.id.tv_reg_info, "field 'tvRegInfo'", TextView.class);
    target.tvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.llGallery = finder.findRequiredViewAsType(source, R.id.ll_gallery, "field 'llGallery'", LinearLayout.class);
  }

  @Override
  public void unbind()
  {
    T target = this.target;
    // Calling unbind() twice throws, because the first call has already cleared the holder
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvRegInfo = null;
    target.tvAddress = null;
    target.tvContent = null;
    target.llGallery = null;

    // Clearing the reference marks this binding as used up and lets the holder be collected.
    this.target = null;
  }
}
