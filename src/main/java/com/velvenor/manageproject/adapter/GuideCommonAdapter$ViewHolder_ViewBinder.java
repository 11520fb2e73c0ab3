/*
 * Creates the binding that fills a GuideCommonAdapter holder's icon, title and hint views, and
 * returns it as the Unbinder that clears them.
 */
package com.velvenor.manageproject.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GuideCommonAdapter$ViewHolder_ViewBinder implements ViewBinder<GuideCommonAdapter.ViewHolder> {
    @Override
    public Unbinder bind(Finder finder, GuideCommonAdapter.ViewHolder target, Object source) {
        return new GuideCommonAdapter$ViewHolder_ViewBinding<>(target, finder, source);
    }
}
