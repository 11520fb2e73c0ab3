/*
 * Sets the fragment's MapView from the source by id and clears it in unbind. The lookup uses
 * findRequiredViewAsType with the field name for its error message.
 */
package com.velvenor.manageproject.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.amap.api.maps2d.MapView;
import com.velvenor.manageproject.R;

public class ProjectLocationFragment_ViewBinding<T extends ProjectLocationFragment> implements Unbinder {
  protected T target;

  public ProjectLocationFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mapView = finder.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind sets target to null at its end, so calling it a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mapView = null;

    this.target = null;
  }
}
