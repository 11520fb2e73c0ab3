/*
 * Creates a SignDetailFragment_ViewBinding for the target, so that binding the fragment's views
 * goes through that constructor and its unbind.
 */
package com.velvenor.manageproject.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SignDetailFragment_ViewBinder implements ViewBinder<SignDetailFragment> {
	@Override
	public Unbinder bind(Finder finder, final SignDetailFragment target, Object source) {
		return new SignDetailFragment_ViewBinding<>(target, finder, source);
	}
}
