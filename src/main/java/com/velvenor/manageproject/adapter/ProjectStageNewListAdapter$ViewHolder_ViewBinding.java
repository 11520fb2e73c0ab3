/*
 * Looks up the seven views of a ProjectStageNewListAdapter row into the holder and sets them back
 * to null on unbind, keeping the holder in target until then.
 */
package com.velvenor.manageproject.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.velvenor.manageproject.R;

public class ProjectStageNewListAdapter$ViewHolder_ViewBinding<T extends ProjectStageNewListAdapter.ViewHolder> implements Unbinder {
    protected T target;

    /**
     * Each lookup is required, so a missing id or a view of another class makes Butter Knife
     * throw, naming the field from its quoted string.
     */
    public ProjectStageNewListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.ivLogo = finder.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
        target.tvStageName = finder.findRequiredViewAsType(source, R.id.tvStageName, "field 'tvStageName'", TextView.class);
        target.tvExt4 = finder.findRequiredViewAsType(source, R.id.tvExt4, "field 'tvExt4'", TextView.class);
        target.tvExt3 = finder.findRequiredViewAsType(source, R.id.tvExt3, "field 'tvExt3'", TextView.class);
        target.tvPlanTime = finder.findRequiredViewAsType(source, R.id.tvPlanTime, "field 'tvPlanTime'", TextView.class);
        target.tvActTime = finder.findRequiredViewAsType(source, R.id.tvActTime, "field 'tvActTime'", TextView.class);
        target.llProjectStage = finder.findRequiredViewAsType(source, R.id.llProjectStage, "field 'llProjectStage'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // unbind works once per binding: target is null after the first call, and a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivLogo = null;
        target.tvStageName = null;
        target.tvExt4 = null;
        target.tvExt3 = null;
        target.tvPlanTime = null;
        target.tvActTime = null;
        target.llProjectStage = null;

        // Cleared last, after every field, so the check above sees a finished unbind.
        this.target = null;
    }
}
