package com.velvenor.manageproject.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Casts the target to ChatFileListFragment, so passing any other object throws ClassCastException.
 */
public final class ChatFileListFragment_ViewBinder implements ViewBinder {
    @Override
    public Unbinder bind(Finder finder, Object obj, Object obj2) {
        return bindTarget(finder, (ChatFileListFragment) obj, obj2);
    }

    public Unbinder bindTarget(Finder finder, ChatFileListFragment chatFileListFragment, Object obj) {
        return new ChatFileListFragment_ViewBinding<>(chatFileListFragment, finder, obj);
    }
}
