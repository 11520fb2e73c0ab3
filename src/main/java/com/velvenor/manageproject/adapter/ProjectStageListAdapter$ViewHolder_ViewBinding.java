/*
 * Looks up the eight views of a ProjectStageListAdapter row into the holder's fields and nulls
 * them again on unbind; target is held between the two and cleared last.
 */
package com.velvenor.manageproject.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.manageproject.R;

public class ProjectStageListAdapter$ViewHolder_ViewBinding<T extends ProjectStageListAdapter.ViewHolder> implements Unbinder {
    protected T target;

    /**
     * Each lookup is required: a missing id or a view not of the given class makes Butter Knife
     * throw, with the quoted field name in the message. Lookup order does not matter, since each
     * field is set on its own.
     */
    public ProjectStageListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.llProjectStage = finder.findRequiredViewAsType(source, R.id.llProjectStage, "field 'llProjectStage'", LinearLayout.class);
        target.tvStageName = finder.findRequiredViewAsType(source, R.id.tvStageName, "field 'tvStageName'", TextView.class);
        target.tvExt2 = finder.findRequiredViewAsType(source, R.id.tvExt2, "field 'tvExt2'", TextView.class);
        target.tvExt3 = finder.findRequiredViewAsType(source, R.id.tvExt3, "field 'tvExt3'", TextView.class);
        target.tvPlanTime = finder.findRequiredViewAsType(source, R.id.tvPlanTime, "field 'tvPlanTime'", TextView.class);
        target.tvActTime = finder.findRequiredViewAsType(source, R.id.tvActTime, "field 'tvActTime'", TextView.class);
        target.tvChargeManName = finder.findRequiredViewAsType(source, R.id.tvChargeManName, "field 'tvChargeManName'", TextView.class);
        target.tvExt1 = finder.findRequiredViewAsType(source, R.id.tvExt1, "field 'tvExt1'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target marks a binding already unbound, so calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.llProjectStage = null;
        target.tvStageName = null;
        target.tvExt2 = null;
        target.tvExt3 = null;
        target.tvPlanTime = null;
        target.tvActTime = null;
        target.tvChargeManName = null;
        target.tvExt1 = null;

        // Clearing target is what makes the next unbind fail at the check above.
        this.target = null;
    }
}
