/*
 * Lists the app's activity names from MyUtils.getActivityNames, sorted, as a single-choice list,
 * and launches the chosen one. initData builds the sorted master list mListOriginal and a display
 * copy mList that backs the adapter. The search view's text listener refills mList from search()
 * on each change. A row tap, or the extra menu item that replays the stored name, goes through
 * select(): it saves the name under KEY_LAUNCH_ACTIVITY, starts that class in this package and
 * finishes the host activity. No network load happens: Volley is forbidden in initData and getUrl
 * returns null.
 */
package com.velvenor.manageproject.base;

import android.content.Intent;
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
import com.velvenor.manageproject.utils.MyStringUtil;
import com.velvenor.manageproject.utils.MyUtils;
import com.velvenor.manageproject.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class SelectLaunchListFragment extends BaseListFragment {
	private ArrayList<String> mList;
	private ArrayList<String> mListOriginal;
	private ArrayAdapter<String> mAdapter;
	private static final int MENU_ITEM_BEFORE = 1;
	
	@Override
	public void initData() {
		super.initData();
		// Turns off network loading, since the rows come from the app's own activity names and
		// resolveResponse does nothing.
		setIsForbiddenVolley(true);
		mList = new ArrayList<String>();
		mListOriginal = MyUtils.getActivityNames(mActivity);
		// Natural String order is case-sensitive, so uppercase sorts before lowercase: "Zeta"
		// comes before "alpha".
		Collections.sort(mListOriginal, new Comparator<String>() {

			@Override
			public int compare(String lhs, String rhs) {
				return lhs.compareTo(rhs);
			}
		});
		// mList is a separate list so filtering can clear and refill it without losing the full
		// set kept in mListOriginal.
		mList.addAll(mListOriginal);
		mAdapter = new ArrayAdapter<String>(mActivity, android.R.layout.select_dialog_singlechoice, mList);
	}

	@Override
	public void initView(View view, Bundle savedInstanceState) {
		super.initView(view, savedInstanceState);
		setTitleCustom("选择启动Activity");
		setListAdapter(mAdapter);
		// Pull-to-refresh is disabled because there is nothing to reload.
		getPullRefreshListView().setMode(PullToRefreshBase.Mode.DISABLED);
		showViewByType(TYPE_LIST);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_search, menu);
		// ID 1 is matched in onOptionsItemSelected to relaunch the last stored choice.
		menu.add(Menu.NONE, MENU_ITEM_BEFORE, Menu.NONE, "上次").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		MenuItem searchMenuItem = menu.findItem(R.id.action_search);
		SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
		if (searchView != null) {
			// Expands the search field as soon as the menu is built, so typing filters right away.
			searchMenuItem.expandActionView();

			SearchView.OnQueryTextListener textChangeListener = new SearchView.OnQueryTextListener() {

				@Override
				public boolean onQueryTextSubmit(String query) {
					return false;
				}

				@Override
				public boolean onQueryTextChange(String newText) {
					// Each change rebuilds mList from the full list, so deleting characters widens
					// the result again. notifyDataSetChanged redraws from the same list object the
					// adapter holds.
					ArrayList<String> listTemp = search(newText);
					mList.clear();
					mList.addAll(listTemp);
					mAdapter.notifyDataSetChanged();
					return false;
				}
			};
			searchView.setOnQueryTextListener(textChangeListener);
			super.onCreateOptionsMenu(menu, inflater);
		}
	}
	
	// Matches the key against the class name or its pinyin, ignoring case.
	private ArrayList<String> search(String filterKey){
		ArrayList<String> listTemp = new ArrayList<String>();
		// An empty key returns the master list itself rather than a copy; the caller only reads
		// from it.
		if (MyStringUtil.isEmpty(filterKey)) {
			listTemp = mListOriginal;
		}else{
			for (String activityName : mListOriginal) {
				if (activityName.toLowerCase().contains(filterKey.toLowerCase()) || MyStringUtil.getPinyin(activityName).toLowerCase().contains(filterKey.toLowerCase())) {
					listTemp.add(activityName);
				}
			}
		}
		return listTemp;
	}
	
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// Positions below the header count belong to header views. Subtracting the count maps a
		// list position to an adapter index: position 3 with one header gives item 2.
		if (position >= mListview.getHeaderViewsCount()) {
			String activityName = mAdapter.getItem(position - l.getHeaderViewsCount());
			select(activityName);
		}
	}
	
	private void select(String activityName){
		// The name is stored before the launch, so the menu item can replay it later. Any
		// exception from storing, launching or finishing is caught and printed, and the screen
		// stays open.
		try {
			SharedPreferencesUtil.putString(mActivity, "KEY_LAUNCH_ACTIVITY", activityName);
			Intent intent = new Intent();
			intent.setClassName(mActivity.getPackageName(), activityName);
			startActivity(intent);
			mActivity.finish();
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public String getUrl() {
		return null;
	}

	@Override
	public void resolveResponse(String response) {
		
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()){
		case MENU_ITEM_BEFORE:
			// Until a name has been stored, the empty default is passed to select, and any
			// exception from that launch is caught there.
			String lastActivityName = SharedPreferencesUtil.getString(mActivity, "KEY_LAUNCH_ACTIVITY", "");
			select(lastActivityName);
			break;

		default:
			break;
		}
		// Every item, including ID 1, also goes on to the superclass.
		return super.onOptionsItemSelected(item);
	}
}
