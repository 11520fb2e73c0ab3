/*
 * Butter Knife binder for ProjectStageListAdapter.ViewHolder: bind returns a new ViewBinding,
 * which fills the holder's eight views at once and later clears them.
 */
package com.velvenor.manageproject.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProjectStageListAdapter$ViewHolder_ViewBinder implements ViewBinder<ProjectStageListAdapter.ViewHolder> {
    @Override
    public Unbinder bind(Finder finder, ProjectStageListAdapter.ViewHolder target, Object source) {
        return new ProjectStageListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
    }
}
