package com.velvenor.manageproject.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.manageproject.R;
import com.velvenor.manageproject.base.MyGridView;

/**
 * Binds gvPics when constructed; unbind clears it and the target, so a second unbind throws
 * instead of silently passing.
 */
public class LocalPictureGridFragment_ViewBinding<T extends LocalPictureGridFragment>
  implements Unbinder
{
  protected T target;

  public LocalPictureGridFragment_ViewBinding(T paramT, Finder paramFinder, Object paramObject)
  {
    this.target = paramT;
    paramT.gvPics = paramFinder.findRequiredViewAsType(paramObject, R.id.gvPics, "field 'gvPics'", MyGridView.class);
  }

  @Override
  public void unbind()
  {
    LocalPictureGridFragment localPictureGridFragment = (LocalPictureGridFragment)this.target;
    if (localPictureGridFragment == null) throw new IllegalStateException("Bindings already cleared.");
    localPictureGridFragment.gvPics = null;
    this.target = null;
  }
}
