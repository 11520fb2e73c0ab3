/*
 * Looks up the five views of a ProjectListAdapter row and stores them in the holder, then sets
 * them back to null on unbind; target links the two steps.
 */
package com.velvenor.manageproject.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.velvenor.manageproject.R;

public class ProjectListAdapter$ViewHolder_ViewBinding<T extends ProjectListAdapter.ViewHolder> implements Unbinder {
    protected T target;

    /**
     * Every lookup is required, so a missing id or a view of another class makes Butter Knife
     * throw, naming the field from the string passed.
     */
    public ProjectListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.ivIcon = finder.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.mTvProject = finder.findRequiredViewAsType(source, R.id.tvProject, "field 'mTvProject'", TextView.class);
        target.mTvWorkDate = finder.findRequiredViewAsType(source, R.id.tvWorkDate, "field 'mTvWorkDate'", TextView.class);
        target.mTvProjectKindName = finder.findRequiredViewAsType(source, R.id.tvProjectKindName, "field 'mTvProjectKindName'", TextView.class);
        target.mTvFullStageName = finder.findRequiredViewAsType(source, R.id.tvFullStageName, "field 'mTvFullStageName'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivIcon = null;
        target.mTvProject = null;
        target.mTvWorkDate = null;
        target.mTvProjectKindName = null;
        target.mTvFullStageName = null;

        this.target = null;
    }
}
