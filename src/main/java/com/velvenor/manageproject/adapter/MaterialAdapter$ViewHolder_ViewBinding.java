/*
 * Looks up a material row's image, title and content views, stores them on the holder, and nulls
 * them on unbind.
 */
package com.velvenor.manageproject.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.manageproject.R;

public class MaterialAdapter$ViewHolder_ViewBinding<T extends MaterialAdapter.ViewHolder> implements Unbinder {
    protected T target;

    public MaterialAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // A missing id or a view of another type makes the lookup fail at once, and the error
        // names the field.
        target.ivLogo = finder.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
        target.tvTitle1 = finder.findRequiredViewAsType(source, R.id.tvTitle1, "field 'tvTitle1'", TextView.class);
        target.tvContent1 = finder.findRequiredViewAsType(source, R.id.tvContent1, "field 'tvContent1'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A binding can be released only once; a second call finds the target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivLogo = null;
        target.tvTitle1 = null;
        target.tvContent1 = null;

        this.target = null;
    }
}
