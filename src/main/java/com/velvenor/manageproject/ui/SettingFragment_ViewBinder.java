/*
 * ButterKnife's binder for SettingFragment: bind casts the target and createBinding builds a
 * SettingFragment_ViewBinding that fills its view fields.
 */
package com.velvenor.manageproject.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettingFragment_ViewBinder implements ViewBinder
{
    @Override
    public Unbinder bind(Finder finder, Object target, Object source)
    {
        return createBinding(finder, (SettingFragment) target, source);
    }

    public Unbinder createBinding(Finder finder, SettingFragment target, Object source)
    {
        return new SettingFragment_ViewBinding<>(target, finder, source);
    }
}
