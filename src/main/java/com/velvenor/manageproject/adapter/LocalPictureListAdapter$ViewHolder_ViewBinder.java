/*
 * Creates the binding that fills a LocalPictureListAdapter row holder's views and returns it as
 * the Unbinder that later clears them.
 */
package com.velvenor.manageproject.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LocalPictureListAdapter$ViewHolder_ViewBinder implements ViewBinder<LocalPictureListAdapter.ViewHolder> {
    @Override
    public Unbinder bind(Finder finder, LocalPictureListAdapter.ViewHolder target, Object source) {
        return new LocalPictureListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
    }
}
