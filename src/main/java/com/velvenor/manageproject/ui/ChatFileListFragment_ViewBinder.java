/*
 * Butter Knife's entry point for ChatFileListFragment. bind casts the target and returns a
 * ChatFileListFragment_ViewBinding, which binds the views as soon as it is constructed.
 */
package com.velvenor.manageproject.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChatFileListFragment_ViewBinder implements ViewBinder {
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return bindTarget(finder, (ChatFileListFragment) target, source);
    }

    public Unbinder bindTarget(Finder finder, ChatFileListFragment target, Object source) {
        return new ChatFileListFragment_ViewBinding<>(target, finder, source);
    }
}
