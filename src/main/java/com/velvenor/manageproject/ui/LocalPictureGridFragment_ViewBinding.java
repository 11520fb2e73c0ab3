/*
 * Binds the fragment's grid by looking up the required view R.id.gvPics in the source and
 * assigning it to target.gvPics; unbind clears that field and the target reference.
 */
package com.velvenor.manageproject.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.manageproject.R;
import com.velvenor.manageproject.base.MyGridView;

public class LocalPictureGridFragment_ViewBinding<T extends LocalPictureGridFragment>
  implements Unbinder
{
  protected T target;

  public LocalPictureGridFragment_ViewBinding(T target, Finder finder, Object source)
  {
    this.target = target;
    target.gvPics = finder.findRequiredViewAsType(source, R.id.gvPics, "field 'gvPics'", MyGridView.class);
  }

  @Override
  public void unbind()
  {
    T target = this.target;
    // Target is nulled by the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.gvPics = null;
    this.target = null;
  }
}
