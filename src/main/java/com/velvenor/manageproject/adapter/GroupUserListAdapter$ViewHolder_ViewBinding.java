/*
 * Looks up the group-name text view in a row, stores it on the holder, and clears it again on
 * unbind.
 */
package com.velvenor.manageproject.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.manageproject.R;

public class GroupUserListAdapter$ViewHolder_ViewBinding<T extends GroupUserListAdapter.ViewHolder> implements Unbinder {
    protected T target;

    public GroupUserListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.tvGroupName = finder.findRequiredViewAsType(source, R.id.tvGroupName, "field 'tvGroupName'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already nulled and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvGroupName = null;

        this.target = null;
    }
}
