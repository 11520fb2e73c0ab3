/*
 * Shows a local list of all functions with a search box and opens the one tapped. mListOriginal
 * keeps every function, while mList is the shown subset that backs the adapter; each query
 * rebuilds mList from mListOriginal and then notifies the adapter. Nothing is fetched from the
 * network: getUrl is null, requests are switched off and pull-to-refresh is disabled. A tap saves
 * the choice, opens the function and closes this screen.
 */
package com.velvenor.manageproject.base;

import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.velvenor.manageproject.R;
import com.velvenor.manageproject.utils.ConfigUtil;
import com.velvenor.manageproject.utils.MyStringUtil;
import com.velvenor.manageproject.utils.SharedPreferencesUtil;

import java.util.ArrayList;

/**
 * Lists the app's functions (ConfigUtil) so the developer can open one without its menu. The pick
 * is stored as KEY_LAUNCH_CODE / KEY_LAUNCH_NAME, which the developer screen's "上次菜单" item opens
 * again.
 */
public class FunctionSearchListFragment extends BaseListFragment {
    private ArrayList<FunctionObject> mListOriginal;
    private ArrayList<FunctionObject> mList;
    private ArrayAdapter<FunctionObject> mAdapter;

    @Override
    public void initData() {
        super.initData();
        // Switched off before any load could start, since the list is built from local config.
        setIsForbiddenVolley(true);
        mListOriginal = ConfigUtil.getFunctions(mActivity);
        // A copy, so clearing mList during filtering never empties the full list.
        mList = new ArrayList<>(mListOriginal);
        // The adapter holds mList itself, so changes to mList show after notifyDataSetChanged.
        mAdapter = new ArrayAdapter<FunctionObject>(mActivity, android.R.layout.select_dialog_singlechoice, mList) {
            @Override
            public View getView(int position, View convertView, android.view.ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                FunctionObject function = getItem(position);
                ((android.widget.TextView) view).setText(function.getCode() + "  " + function.getName());
                return view;
            }
        };
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setTitleCustom("选择功能");
        setListAdapter(mAdapter);
        // The list is complete from the start, so a pull to refresh would have nothing to load.
        getPullRefreshListView().setMode(PullToRefreshBase.Mode.DISABLED);
        showViewByType(TYPE_LIST);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search, menu);
        MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
        if (searchView != null) {
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Returning false leaves the default submit handling to the SearchView;
                    // filtering has already happened as the text changed.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // The list is rebuilt from scratch on each change, so deleting characters
                    // widens it again.
                    mList.clear();
                    // An empty query keeps every function. Otherwise a number query such as 12
                    // matches only a function whose code equals 12, while name and pinyin match
                    // any substring, with pinyin ignoring case.
                    for (FunctionObject function : mListOriginal) {
                        // Matches the name, its pinyin or the number.
                        if (MyStringUtil.isEmpty(newText) || function.getName().contains(newText)
                                || MyStringUtil.getPinyin(function.getName()).toLowerCase().contains(newText.toLowerCase())
                                || String.valueOf(function.getCode()).equals(newText)) {
                            mList.add(function);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    return false;
                }
            });
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // The pull-to-refresh list may add header rows, which shift positions. Clicks on headers
        // are ignored, and other positions are moved back to adapter indexes; with one header,
        // position 3 is item 2.
        if (position >= l.getHeaderViewsCount()) {
            FunctionObject function = mAdapter.getItem(position - l.getHeaderViewsCount());
            // Stored before the function opens, so the developer screen can open the same function
            // again later.
            SharedPreferencesUtil.putString(mActivity, "KEY_LAUNCH_NAME", function.getName());
            SharedPreferencesUtil.putInt(mActivity, "KEY_LAUNCH_CODE", function.getCode());
            ConfigUtil.openFunction(mActivity, function.getCode());
            // Finishing removes the picker, so going back from the opened function skips it.
            mActivity.finish();
        }
    }

    @Override
    public String getUrl() {
        // Returns null together with setIsForbiddenVolley(true), because there is nothing to
        // request.
        return null;
    }

    @Override
    public void resolveResponse(String response) {
    }
}
