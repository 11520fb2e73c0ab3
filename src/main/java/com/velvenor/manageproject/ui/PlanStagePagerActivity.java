/*
 * Hosts two pages for one plan stage: a PlanStageDetailFragment and a PlanMaterialListFragment,
 * titled by the two string resources from createTitle. Each page factory reads the BaseParams
 * extra from the launching Intent again and passes it to its new fragment.
 */
package com.velvenor.manageproject.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.velvenor.manageproject.R;
import com.velvenor.manageproject.base.BaseFragment;
import com.velvenor.manageproject.base.BaseListFragment;
import com.velvenor.manageproject.base.BasePagerActivity;
import com.velvenor.manageproject.base.BaseParams;

public class PlanStagePagerActivity extends BasePagerActivity
{
	private PlanStageDetailFragment  detailFragment;
	private PlanMaterialListFragment materialFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The params are stored before super.onCreate so they are already in place when the base
		// class's creation runs.
		mBaseParams = (BaseParams) getIntent().getSerializableExtra(BaseFragment.EXTRA_PARAMS);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected Fragment createFragmentOne()
	{
		// Reads the extra again here instead of relying on the field that onCreate set.
		mBaseParams = (BaseParams) getIntent().getSerializableExtra(BaseFragment.EXTRA_PARAMS);
		detailFragment =
				BaseFragment.newInstance(mBaseParams, new PlanStageDetailFragment());
		return detailFragment;
	}

	@Override
	protected Fragment createFragmentTwo()
	{
		mBaseParams = (BaseParams) getIntent().getSerializableExtra(BaseFragment.EXTRA_PARAMS);
		materialFragment =
				BaseListFragment.newInstance(mBaseParams, new PlanMaterialListFragment());
		return materialFragment;
	}

	@Override
	protected int[] createTitle()
	{
		// Listed in the same order as createFragmentOne and createFragmentTwo: the detail page
		// first, the materials page second.
		return new int[]{
				R.string.title_plan_stage, R.string.title_plan_material
		};
	}
}
