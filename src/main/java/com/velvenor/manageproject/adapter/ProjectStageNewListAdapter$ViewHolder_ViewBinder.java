/*
 * Butter Knife binder for ProjectStageNewListAdapter.ViewHolder: bind returns a new ViewBinding
 * that fills the holder's seven views and later clears them on unbind.
 */
package com.velvenor.manageproject.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProjectStageNewListAdapter$ViewHolder_ViewBinder implements ViewBinder<ProjectStageNewListAdapter.ViewHolder> {
    @Override
    public Unbinder bind(Finder finder, ProjectStageNewListAdapter.ViewHolder target, Object source) {
        return new ProjectStageNewListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
    }
}
