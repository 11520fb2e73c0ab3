package com.velvenor.manageproject.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.manageproject.R;

public class ProjectListAdapter$ViewHolder_ViewBinding<T extends ProjectListAdapter.ViewHolder> implements Unbinder {
    protected T target;

    public ProjectListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.ivIcon = finder.a(source, 2131689636, "field 'ivIcon'", ImageView.class);
        target.mTvProject = finder.a(source, R.id.tvProject, "field 'mTvProject'", TextView.class);
        target.mTvWorkDate = finder.a(source, R.id.tvWorkDate, "field 'mTvWorkDate'", TextView.class);
        target.mTvProjectKindName = finder.a(source, R.id.tvProjectKindName, "field 'mTvProjectKindName'", TextView.class);
        target.mTvFullStageName = finder.a(source, R.id.tvFullStageName, "field 'mTvFullStageName'", TextView.class);
    }
}
