/*
 * Finds a file row's thumbnail, name, size-and-date text and more button, stores them on the
 * holder, and nulls them again on unbind.
 */
package com.velvenor.manageproject.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.manageproject.R;

public class LocalPictureListAdapter$ViewHolder_ViewBinding<T extends LocalPictureListAdapter.ViewHolder> implements Unbinder {
    protected T target;

    public LocalPictureListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.ivFile = finder.findRequiredViewAsType(source, R.id.ivFile, "field 'ivFile'", ImageView.class);
        target.tvFileName = finder.findRequiredViewAsType(source, R.id.tvFileName, "field 'tvFileName'", TextView.class);
        target.tvDate = finder.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        target.ivMore = finder.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // After the first unbind the target is null, so a repeat call throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivFile = null;
        target.tvFileName = null;
        target.tvDate = null;
        target.ivMore = null;

        this.target = null;
    }
}
