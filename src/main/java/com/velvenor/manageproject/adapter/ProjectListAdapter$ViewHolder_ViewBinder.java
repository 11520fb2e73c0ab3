/*
 * Butter Knife binder for ProjectListAdapter.ViewHolder: bind creates the ViewBinding that fills
 * the holder's views and returns it as the Unbinder that later clears them.
 */
package com.velvenor.manageproject.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProjectListAdapter$ViewHolder_ViewBinder implements ViewBinder<ProjectListAdapter.ViewHolder> {
    @Override
    public Unbinder bind(Finder finder, ProjectListAdapter.ViewHolder target, Object source) {
        return new ProjectListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
    }
}
