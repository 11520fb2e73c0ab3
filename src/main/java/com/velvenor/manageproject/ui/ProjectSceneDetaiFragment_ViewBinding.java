/*
 * Sets the five view fields of ProjectSceneDetaiFragment, from the map through the save button, by
 * looking up each one by id and type in the source. unbind sets them all to null again and drops
 * the target. findRequiredViewAsType fails when a view is missing or of the wrong type, so the
 * layout must contain all five ids.
 */
package com.velvenor.manageproject.ui;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.amap.api.maps2d.MapView;
import com.velvenor.manageproject.R;

// Generated code from Butter Knife. Do not modify!
public class ProjectSceneDetaiFragment_ViewBinding<T extends ProjectSceneDetaiFragment> implements Unbinder {
  protected T target;

  public ProjectSceneDetaiFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mapView = finder.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.llGallery = finder.findRequiredViewAsType(source, R.id.llGallery, "field 'llGallery'", LinearLayout.class);
    target.ivScenePic = finder.findRequiredViewAsType(source, R.id.ivScenePic, "field 'ivScenePic'", ImageView.class);
    target.tvNewLocation = finder.findRequiredViewAsType(source, R.id.tvNewLocation, "field 'tvNewLocation'", TextView.class);
    target.btnSaveName = finder.findRequiredViewAsType(source, R.id.btnSaveName, "field 'btnSaveName'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mapView = null;
    target.llGallery = null;
    target.ivScenePic = null;
    target.tvNewLocation = null;
    target.btnSaveName = null;

    // Dropping the target releases the fragment and marks this binding as cleared.
    this.target = null;
  }
}
