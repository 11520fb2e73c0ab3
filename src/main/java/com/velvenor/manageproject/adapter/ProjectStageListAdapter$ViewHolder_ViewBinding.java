package com.velvenor.manageproject.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.manageproject.R;

public class ProjectStageListAdapter$ViewHolder_ViewBinding<T extends ProjectStageListAdapter.ViewHolder> implements Unbinder {
    protected T target;

    public ProjectStageListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.llProjectStage = finder.a(source, R.id.llProjectStage, "field 'llProjectStage'", LinearLayout.class);
        target.tvStageName = finder.a(source, R.id.tvStageName, "field 'tvStageName'", TextView.class);
        target.tvExt2 = finder.a(source, R.id.tvExt2, "field 'tvExt2'", TextView.class);
        target.tvExt3 = finder.a(source, R.id.tvExt3, "field 'tvExt3'", TextView.class);
        target.tvPlanTime = finder.a(source, R.id.tvPlanTime, "field 'tvPlanTime'", TextView.class);
        target.tvActTime = finder.a(source, R.id.tvActTime, "field 'tvActTime'", TextView.class);
        target.tvChargeManName = finder.a(source, R.id.tvChargeManName, "field 'tvChargeManName'", TextView.class);
        target.tvExt1 = finder.a(source, R.id.tvExt1, "field 'tvExt1'", TextView.class);
    }
}
