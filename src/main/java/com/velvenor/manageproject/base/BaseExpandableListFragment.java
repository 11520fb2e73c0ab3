/*
 * Swaps in its own layout and list lookup. mPullRefreshListView stays null, so BaseListFragment's
 * pull listener and mode are never set, and showViewByType shows or hides the list itself.
 */
package com.velvenor.manageproject.base;

import android.view.View;

import com.velvenor.manageproject.R;

/**
 * BaseListFragment whose list is an ExpandableListView (getListView() can be cast to it),
 * without pull-to-refresh. Layout R.layout.fragment_base_expandable_list with
 * R.id.expandable_list (and the optional loading/empty views of BaseListFragment).
 */
public abstract class BaseExpandableListFragment extends BaseListFragment {

    @Override
    protected int setCustomLayoutId() {
        return R.layout.fragment_base_expandable_list;
    }

    @Override
    protected void initListView(View view) {
        // The layout must hold an ExpandableListView under this id; otherwise the cast fails, or
        // mListview is null when onCreateView sets the click listener.
        mListview = (android.widget.ExpandableListView) view.findViewById(R.id.expandable_list);
    }
}
