package com.velvenor.manageproject.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velvenor.manageproject.R;

public final class FileManageAdapter$ViewHolder_ViewBinder
  implements ViewBinder<FileManageAdapter.ViewHolder>
{
  /**
   * Fills the row's four views from source and returns an Unbinder that clears them.
   */
  @Override
  public Unbinder bind(Finder finder, final FileManageAdapter.ViewHolder target, Object source)
  {
    target.ivFile = finder.findRequiredViewAsType(source, R.id.ivFile, "field 'ivFile'", ImageView.class);
    target.tvFileName = finder.findRequiredViewAsType(source, R.id.tvFileName, "field 'tvFileName'", TextView.class);
    target.tvDate = finder.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.ivMore = finder.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
    return new Unbinder() {
      @Override
      public void unbind() {
        target.ivFile = null;
        target.tvFileName = null;
        target.tvDate = null;
        target.ivMore = null;
      }
    };
  }
}
