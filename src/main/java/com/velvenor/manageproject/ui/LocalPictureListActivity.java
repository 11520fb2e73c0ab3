/*
 * Fills the two pages of BasePagerActivity: createFragmentOne gives the list and createFragmentTwo
 * the grid, both receiving the same params this activity was started with, and createTitle returns
 * their tab titles in the same order.
 */
package com.velvenor.manageproject.ui;

import android.support.v4.app.Fragment;

import com.velvenor.manageproject.R;
import com.velvenor.manageproject.base.BaseFragment;
import com.velvenor.manageproject.base.BasePagerActivity;

/**
 * Captured pictures ("抓拍管理") in two tabs: the file list and the thumbnail grid. Both open
 * PictureDetailActivity for a picture.
 */
public class LocalPictureListActivity extends BasePagerActivity {
    @Override
    protected Fragment createFragmentOne() {
        return BaseFragment.newInstance(mBaseParams, new LocalPictureListFragment());
    }

    @Override
    protected Fragment createFragmentTwo() {
        return BaseFragment.newInstance(mBaseParams, new LocalPictureGridFragment());
    }

    @Override
    protected int[] createTitle() {
        return new int[]{R.string.title_local_picture_list, R.string.title_local_picture_grid};
    }
}
