/*
 * Two-page pager for signing: the first page is a SignDetailFragment, and the second is a
 * SignListFragment showing only the current user's records. When the detail page reports a
 * completed sign, the pager moves to the list page and clears its filters.
 */
package com.velvenor.manageproject.ui;

import android.support.v4.app.Fragment;

import com.velvenor.manageproject.R;
import com.velvenor.manageproject.base.BasePagerActivity;
import com.velvenor.manageproject.base.CurrentUser;
import com.velvenor.manageproject.entity.SignParams;

public class SignPagerActivity extends BasePagerActivity implements SignDetailFragment.Callbacks {
    private int[] titleIds = {R.string.title_sign_detail, R.string.title_sign_record};
    private SignDetailFragment detailFragment;
    private SignListFragment listFragment;

    @Override
    public void onSignComplete() {
        setNavigateTo(1);
        // listFragment is assigned in createFragmentTwo, which must have run before this callback
        // arrives.
        listFragment.resetFilter();
    }

    @Override
    protected Fragment createFragmentOne() {
        detailFragment = new SignDetailFragment();
        return detailFragment;
    }

    @Override
    protected Fragment createFragmentTwo() {
        SignParams params = new SignParams();
        CurrentUser currentUser = CurrentUser.newInstance(this);
        params.setJobNos(currentUser.getJobNumber());
        // typeFrom 1 selects list adapter type 1 and keeps isNeedRoleType true.
        params.setTypeFrom(1);
        listFragment = SignListFragment.newInstance(params,
                new SignListFragment());
        return listFragment;
    }

    @Override
    protected int[] createTitle() {
        return this.titleIds;
    }
}
