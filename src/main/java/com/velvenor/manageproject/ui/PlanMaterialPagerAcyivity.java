/*
 * Builds a two-page pager screen: the material entry plan list as the first page and
 * MaterialCountListFragment as the second. Both pages receive this activity's mBaseParams. The
 * title string ids in createTitle are listed in the same order as the two fragments.
 */
package com.velvenor.manageproject.ui;

import android.support.v4.app.Fragment;

import com.velvenor.manageproject.R;
import com.velvenor.manageproject.base.BasePagerActivity;

public class PlanMaterialPagerAcyivity extends BasePagerActivity {
    @Override
    protected Fragment createFragmentOne() {
        return PlanMaterialInListFragment.newInstance(mBaseParams,new PlanMaterialInListFragment());
    }

    @Override
    protected Fragment createFragmentTwo() {
        return MaterialCountListFragment.newInstance(mBaseParams,new MaterialCountListFragment());
    }

    @Override
    protected int[] createTitle() {
        return new int[]{R.string.title_plan_material, R.string.title_material_count};
    }
}
