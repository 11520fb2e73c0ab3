/*
 * Creates the binding object that fills a GroupUserListAdapter row holder's views and returns it
 * as the Unbinder that later clears them.
 */
package com.velvenor.manageproject.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GroupUserListAdapter$ViewHolder_ViewBinder implements ViewBinder<GroupUserListAdapter.ViewHolder> {
    @Override
    public Unbinder bind(Finder finder, GroupUserListAdapter.ViewHolder target, Object source) {
        return new GroupUserListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
    }
}
