/*
 * Runs one request cycle around the list. onCreateView finds the views and wires item taps,
 * onActivityCreated shows the loading view and posts page 1, and loadPage adds paging and
 * roleTypeFlag to the subclass's parameters before posting through the host activity. Each reply
 * sets the current page, shows the list and ends the pull, and only then calls resolveResponse. An
 * observer on the adapter set through setListAdapter keeps the empty text in step with the rows.
 */
package com.velvenor.manageproject.base;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.github.clans.fab.FloatingActionButton;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvenor.manageproject.R;
import com.velvenor.manageproject.common.ApiConst;
import com.velvenor.manageproject.common.VolleyResponse;

import java.util.HashMap;

/**
 * A server list: posts getparameters() to getUrl() (a path below the server base) when the
 * screen opens and on each pull, and hands the reply to resolveResponse. With paging on, a pull
 * down reloads page 1 and a pull up loads the next page; "curPage" and "pageSize" are added to
 * the parameters. The list sits in a pull-to-refresh view, whose header counts as the list's
 * first header row. The layout (R.layout.fragment_base_list, or setCustomLayoutId()) holds
 * R.id.pull_refresh_list, and optionally R.id.ll_list_loading, R.id.tv_list_empty and
 * R.id.fab_list. Unlike BaseFragment, the fragment itself is not Butterknife-bound.
 */
public abstract class BaseListFragment extends BaseFragment {
    /**
     * showViewByType: the loading indicator, or the list.
     */
    public static final int TYPE_LOADING = 0;
    public static final int TYPE_LIST = 1;
    /**
     * Sent as pageSize with every paged request; the value is the same for all subclasses.
     */
    public static final int PAGE_SIZE = 10;

    protected ListView mListview;
    private PullToRefreshListView mPullRefreshListView;
    private View mLoadingView;
    private TextView mEmptyView;
    private FloatingActionButton mFamButton;
    private ListAdapter mAdapter;
    private boolean isPaging;
    private boolean isForbiddenVolley;
    /**
     * The page of the last reply, not of a request still in flight; it changes only when a reply
     * arrives.
     */
    private int mCurrentPage = 1;
    /**
     * The empty text shows only after the first reply (or for a list without requests).
     */
    private boolean isLoaded;

    /**
     * Lets the empty text follow notifyDataSetChanged on the adapter, without the subclass calling
     * anything.
     */
    private final DataSetObserver mEmptyObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onInvalidated() {
            updateEmptyView();
        }
    };

    public abstract String getUrl();

    /**
     * Called for every reply, page 1 or later. getCurrentPage already returns the reply's page by
     * then, for example 1 after a pull down, so the subclass can replace rows on page 1 and append
     * on later pages.
     */
    public abstract void resolveResponse(String response);

    /**
     * The request parameters; none by default.
     */
    public HashMap<String, String> getparameters() {
        return new HashMap<>();
    }

    /**
     * Whether the request asks for the role type (roleTypeFlag) when the subclass sets none.
     */
    public boolean isNeedRoleType() {
        // When true, roleTypeFlag is sent with an empty value unless getparameters already holds
        // one.
        return true;
    }

    /**
     * A layout of the subclass to use instead of R.layout.fragment_base_list; 0 for none.
     */
    protected int setCustomLayoutId() {
        return 0;
    }

    /**
     * The text shown when the list has no rows.
     */
    protected String setEmptyText() {
        return "暂无数据";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // setCustomLayoutId is called twice, so it must return the same value both times.
        int layoutId = setCustomLayoutId() != 0 ? setCustomLayoutId() : R.layout.fragment_base_list;
        View view = inflater.inflate(layoutId, container, false);
        // Runs before the click listener is set, so an override must set mListview.
        initListView(view);
        mLoadingView = view.findViewById(R.id.ll_list_loading);
        mEmptyView = (TextView) view.findViewById(R.id.tv_list_empty);
        mFamButton = (FloatingActionButton) view.findViewById(R.id.fab_list);
        if (mEmptyView != null) {
            mEmptyView.setText(setEmptyText());
        }
        // Forwards the list's own position, header rows included.
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                onListItemClick(mListview, v, position, id);
            }
        });
        // Starts with the list shown; onActivityCreated switches to the loading view when it sends
        // a request.
        showViewByType(TYPE_LIST);
        return view;
    }

    /**
     * Finds the list in the layout: the ListView inside the pull-to-refresh view.
     */
    protected void initListView(View view) {
        mPullRefreshListView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
        mListview = mPullRefreshListView.getRefreshableView();
        // OnRefreshListener2 gives one callback per pull direction: down reloads page 1, and up
        // asks for the next page.
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                volleyPost();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Counts from the last page that replied: after page 2, a pull up asks for page 3.
                // A failed request leaves mCurrentPage at 2, so the next pull asks for page 3
                // again.
                loadPage(mCurrentPage + 1);
            }
        });
        // Applies a setIsPaging call made before the view existed.
        updateMode();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setIsForbiddenVolley must be called before this point, for example in initData, or the
        // first request is sent anyway.
        if (!isForbiddenVolley) {
            showViewByType(TYPE_LOADING);
            volleyPost();
        } else {
            // With no request, the list counts as loaded at once, so the empty text can show right
            // away.
            isLoaded = true;
            updateEmptyView();
        }
    }

    /**
     * Called for a tap on a list row; position counts the header rows too.
     */
    public void onListItemClick(ListView l, View v, int position, long id) {
    }

    public void setListAdapter(ListAdapter adapter) {
        // The old adapter's observer is removed, so the old adapter no longer updates the empty
        // text.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mEmptyObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mEmptyObserver);
        }
        mListview.setAdapter(adapter);
        // Checked at once, since the new adapter may already be empty or full.
        updateEmptyView();
    }

    public ListAdapter getListAdapter() {
        return mAdapter;
    }

    public ListView getListView() {
        return mListview;
    }

    public PullToRefreshListView getPullRefreshListView() {
        return mPullRefreshListView;
    }

    public FloatingActionButton getFamButton() {
        return mFamButton;
    }

    /**
     * TYPE_LOADING shows the loading indicator in place of the list, TYPE_LIST the list.
     */
    public void showViewByType(int type) {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(type == TYPE_LOADING ? View.VISIBLE : View.GONE);
        }
        // The pull-to-refresh wrapper is hidden when there is one; otherwise the list itself is
        // hidden, as in BaseExpandableListFragment.
        View list = mPullRefreshListView != null ? mPullRefreshListView : mListview;
        if (list != null) {
            // INVISIBLE keeps the list's space in the layout while the loading view shows.
            list.setVisibility(type == TYPE_LOADING ? View.INVISIBLE : View.VISIBLE);
        }
        if (type == TYPE_LIST) {
            isLoaded = true;
        }
        updateEmptyView();
    }

    private void updateEmptyView() {
        if (mEmptyView == null) {
            return;
        }
        // The list's own adapter also covers an adapter the subclass set on the list directly;
        // its isEmpty leaves out the header rows.
        ListAdapter adapter = mListview == null ? null : mListview.getAdapter();
        // For example, a reply with no rows and the loading view gone shows the text; while the
        // loading view is visible, the text stays hidden whatever the rows.
        boolean empty = isLoaded && (adapter == null || adapter.isEmpty())
                && (mLoadingView == null || mLoadingView.getVisibility() != View.VISIBLE);
        mEmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    /**
     * true: the list is local, nothing is requested.
     */
    public void setIsForbiddenVolley(boolean forbiddenVolley) {
        isForbiddenVolley = forbiddenVolley;
    }

    public void setIsPaging(boolean paging) {
        isPaging = paging;
        updateMode();
    }

    public boolean isPaging() {
        return isPaging;
    }

    /**
     * The page the current reply belongs to, from 1.
     */
    public int getCurrentPage() {
        return mCurrentPage;
    }

    private void updateMode() {
        if (mPullRefreshListView != null) {
            // BOTH enables the pull up that loads the next page; PULL_FROM_START allows only the
            // pull down that reloads.
            mPullRefreshListView.setMode(isPaging ? PullToRefreshBase.Mode.BOTH : PullToRefreshBase.Mode.PULL_FROM_START);
        }
    }

    /**
     * Reloads from page 1 and scrolls back to the top, e.g. after the filters changed.
     */
    public void refreshFromTop() {
        if (mListview != null) {
            // Jumps to the top before the request, so the reloaded page 1 is shown from its first
            // row.
            mListview.setSelection(0);
        }
        volleyPost();
    }

    /**
     * Reloads the list (page 1).
     */
    public void volleyPost() {
        loadPage(1);
    }

    private void loadPage(final int page) {
        // Nothing is requested for a local list or a detached fragment, but a pull already started
        // is still ended, so its indicator does not stay on.
        if (isForbiddenVolley || mActivity == null) {
            completeRefresh();
            return;
        }
        HashMap<String, String> params = getparameters();
        // getparameters may return null; the list is then requested with only the added keys.
        if (params == null) {
            params = new HashMap<>();
        }
        if (isPaging) {
            // For example, page 3 sends curPage "3" and pageSize "10". These keys overwrite the
            // subclass's own values, and without paging neither key is sent.
            params.put("curPage", String.valueOf(page));
            params.put("pageSize", String.valueOf(PAGE_SIZE));
        }
        if (isNeedRoleType() && !params.containsKey("roleTypeFlag")) {
            // The empty value is added only when the key is missing, so a subclass's own
            // roleTypeFlag is kept.
            params.put("roleTypeFlag", "");
        }
        mActivity.volleyPost(ApiConst.getUrl(getUrl()), params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String s) {
                // A reply that comes after the fragment left its activity is dropped, so no view
                // is touched and resolveResponse is not called.
                if (!isAdded()) {
                    return;
                }
                // Set before resolveResponse, so getCurrentPage returns this reply's page there.
                mCurrentPage = page;
                showViewByType(TYPE_LIST);
                completeRefresh();
                resolveResponse(s);
                // Checked again after resolveResponse, which may fill an adapter set directly on
                // the list, where the observer does not listen.
                updateEmptyView();
            }

            @Override
            public void onVolleyError(VolleyError e) {
                if (!isAdded()) {
                    return;
                }
                // A failed request keeps the old rows and page, and the subclass is not told about
                // it.
                showViewByType(TYPE_LIST);
                completeRefresh();
            }
        });
    }

    private void completeRefresh() {
        if (mPullRefreshListView != null) {
            // Ends the pull animation of the pull-to-refresh view.
            mPullRefreshListView.onRefreshComplete();
        }
    }

    @Override
    public void onDestroyView() {
        // Removed before the view goes, so the observer no longer reaches the destroyed views; the
        // new view needs a new setListAdapter call.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mEmptyObserver);
            mAdapter = null;
        }
        super.onDestroyView();
    }
}
