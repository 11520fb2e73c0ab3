/*
 * Creates the binding that fills a MaterialAdapter row holder's views and returns it as the
 * Unbinder that later clears them.
 */
package com.velvenor.manageproject.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MaterialAdapter$ViewHolder_ViewBinder implements ViewBinder<MaterialAdapter.ViewHolder> {
    @Override
    public Unbinder bind(Finder finder, MaterialAdapter.ViewHolder target, Object source) {
        return new MaterialAdapter$ViewHolder_ViewBinding<>(target, finder, source);
    }
}
