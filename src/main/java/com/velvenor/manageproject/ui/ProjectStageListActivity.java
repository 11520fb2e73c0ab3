package com.velvenor.manageproject.ui;

import android.support.v4.app.Fragment;

import com.velvenor.manageproject.R;
import com.velvenor.manageproject.base.BasePagerActivity;

/**
 * Pager screen with three pages built from the same mBaseParams: a current-progress list, then the
 * stage list with flag "F", then with flag "T". createTitle's three titles go in the same order.
 * setFixedTitle ignores its arguments and always passes a fixed title.
 */
public class ProjectStageListActivity extends BasePagerActivity {
	@Override
	protected Fragment createFragmentOne() {
		return ProjectNowProgressListFragment.newInstance(mBaseParams, new ProjectNowProgressListFragment());
	}

	@Override
	protected Fragment createFragmentTwo() {
		return ProjectStageNewListFragment.newInstance(mBaseParams, "F");
	}

	@Override
	public Fragment createFragmentThree() {
		return ProjectStageNewListFragment.newInstance(mBaseParams, "T");
	}

	@Override
	protected void setFixedTitle(boolean fixed, String defaultTitle) {
		super.setFixedTitle(true, "项目进度");
	}

	@Override
	protected int[] createTitle() {
		return new int[]{R.string.title_fragment_stage_today_sum, R.string.title_fragment_stage_yes, R.string.title_fragment_stage_today};
	}
}
