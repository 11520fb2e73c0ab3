/*
 * Fills and clears the two view fields of a ChatFileAdapter.ViewHolder. The constructor keeps the
 * holder and looks up the file-name text and the delete icon by id and type. unbind() sets both
 * fields to null and releases the holder, and a second call throws.
 */
package com.velvenor.manageproject.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.velvenor.manageproject.R;

public class ChatFileAdapter$ViewHolder_ViewBinding<T extends ChatFileAdapter.ViewHolder>
  implements Unbinder
{
  protected T target;

  /**
   * Both lookups are required, so ButterKnife fails the bind when either id is missing or the view
   * has another type.
   */
  public ChatFileAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source)
  {
    this.target = target;
    target.mTvFileName = finder.findRequiredViewAsType(source, R.id.tv_file_name, "field 'mTvFileName'", TextView.class);
    target.mIvDelete = finder.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
  }

  @Override
  public void unbind()
  {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvFileName = null;
    target.mIvDelete = null;

    // Releasing the holder marks this binding as used.
    this.target = null;
  }
}
