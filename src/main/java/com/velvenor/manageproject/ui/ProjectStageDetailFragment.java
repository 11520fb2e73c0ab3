/*
 * Screen titled with a fixed progress heading and two rows, one for the planned stage and one for
 * the actual stage. onCreateView inflates its own layout and binds the views directly. Both row
 * clicks launch ProjectStageListActivity with the same arguments, a BaseParams with from set to 1
 * and a final argument of 0, so both open the same list. The two text views are bound but not
 * filled here.
 */
package com.velvenor.manageproject.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.manageproject.R;
import com.velvenor.manageproject.base.BaseFragment;
import com.velvenor.manageproject.base.BaseParams;
import com.velvenor.manageproject.base.BaseVolleyActivity;

public class ProjectStageDetailFragment extends BaseFragment {

	@BindView(R.id.tvPlanStage)
	TextView mTvPlanStage;
	@BindView(R.id.llPlanStage)
	LinearLayout mLlPlanStage;
	@BindView(R.id.tvActualStage)
	TextView mTvActualStage;
	@BindView(R.id.llActualStage)
	LinearLayout mLlActualStage;

	@Override
	public void initData() {
		super.initData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_project_stage_detail, container, false);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void initView(View view, Bundle savedInstanceState) {
		super.initView(view, savedInstanceState);
		setTitleCustom("工程进度");
		// Both click handlers are identical, so changing what one row opens means changing the
		// other as well.
		mLlPlanStage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BaseVolleyActivity.newInstance(ProjectStageDetailFragment.this,
						ProjectStageListActivity.class, new BaseParams().setFrom(1),
						0);
			}
		});
		mLlActualStage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				BaseVolleyActivity.newInstance(ProjectStageDetailFragment.this,
						ProjectStageListActivity.class, new BaseParams().setFrom(1),
						0);

			}
		});
	}
}
