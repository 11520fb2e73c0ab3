/*
 * Fills and clears the four view fields of a BusinessRecordTypeAdapter.ViewHolder. These are a
 * parent-style and a child-style name label, each with its container. The constructor keeps the
 * holder and looks up every view by id and type. unbind() nulls the fields and releases the
 * holder.
 */
package com.velvenor.manageproject.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.velvenor.manageproject.R;

public class BusinessRecordTypeAdapter$ViewHolder_ViewBinding<T extends BusinessRecordTypeAdapter.ViewHolder>
  implements Unbinder
{
  protected T target;

  /**
   * Each required lookup makes ButterKnife fail the bind when the row layout lacks the id or the
   * view has another type.
   */
  public BusinessRecordTypeAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source)
  {
    this.target = target;
    target.mTvNameParent = finder.findRequiredViewAsType(source, R.id.tv_name_parent, "field 'mTvNameParent'", TextView.class);
    target.mLlNameParent = finder.findRequiredViewAsType(source, R.id.ll_name_parent, "field 'mLlNameParent'", LinearLayout.class);
    target.mTvNameChild = finder.findRequiredViewAsType(source, R.id.tv_name_child, "field 'mTvNameChild'", TextView.class);
    target.mLlNameChild = finder.findRequiredViewAsType(source, R.id.ll_name_child, "field 'mLlNameChild'", LinearLayout.class);
  }

  @Override
  public void unbind()
  {
    T target = this.target;
    // A repeated unbind() throws, because the first call has already released the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvNameParent = null;
    target.mLlNameParent = null;
    target.mTvNameChild = null;
    target.mLlNameChild = null;

    // Releasing the holder marks this binding as spent.
    this.target = null;
  }
}
