/*
 * Looks up the icon, hint-count and title views of a guide grid cell, stores them on the holder,
 * and nulls them on unbind.
 */
package com.velvenor.manageproject.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.manageproject.R;

public class GuideCommonAdapter$ViewHolder_ViewBinding<T extends GuideCommonAdapter.ViewHolder> implements Unbinder {
    protected T target;

    public GuideCommonAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup fails at once if the id is missing from the cell or the view has another
        // type. The quoted field name goes into that error.
        target.ivIcon = finder.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
        target.tvHintNumber = finder.findRequiredViewAsType(source, R.id.tvHintNumber, "field 'tvHintNumber'", TextView.class);
        target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivIcon = null;
        target.tvHintNumber = null;
        target.tvTitle = null;

        this.target = null;
    }
}
