/*
 * A two-tab pager screen built through BasePagerActivity hooks: a latest-announcement list and a
 * published-announcement list, each created with this activity's base params.
 */
package com.velvenor.manageproject.ui;

import com.velvenor.manageproject.R;
import android.support.v4.app.Fragment;

import com.velvenor.manageproject.base.BasePagerActivity;

public class LaTestAnnounceMentActivity extends BasePagerActivity {

    @Override
    protected int[] createTitle() {
        // The titles are listed in the same order as createFragmentOne and createFragmentTwo.
        return new int[]{R.string.announcement_latest,R.string.announcement_push};
    }

    @Override
    protected Fragment createFragmentOne() {
        return LatestAnnounceMentListFragment.newInstance(mBaseParams,new LatestAnnounceMentListFragment());
    }

    @Override
    protected Fragment createFragmentTwo() {
        return PublishAnnounceListFragment.newInstance(mBaseParams, new PublishAnnounceListFragment());
    }

}
