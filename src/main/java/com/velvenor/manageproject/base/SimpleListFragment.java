/*
 * Base for list screens that load rows from a URL and open a detail activity. Subclasses supply an
 * adapter and a SimpleListParams holding the title, URL, data status, request parameters, reply
 * class and detail activity; initData copies these into fields and creates three row lists.
 * resolveResponse parses the reply with Gson into mClassOriginal, fills all three lists, then
 * setAdapter shows mListTemp through mList. A row tap or the add menu opens the detail activity
 * with type 1 or 2, and an OK result from either reloads with volleyPost.
 */
package com.velvenor.manageproject.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velvenor.manageproject.R;
import com.velvenor.manageproject.utils.MyStringUtil;
import com.velvenor.manageproject.utils.ParamsNotEmpty;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class SimpleListFragment<T extends BaseModel> extends BaseListFragment {
	private String mTitle;
	public Class<? extends BaseArray> mClassOriginal;
	private String mUrl;
	private String mDataStatus;
	protected ParamsNotEmpty mParamsNotEmpty;

	/**
	 * mList backs the adapter, and mListOriginal keeps the full reply. mListTemp is the set
	 * setAdapter shows, so a subclass can filter into it and call setAdapter.
	 */
	protected ArrayList<T> mList;
	protected BaseAdapter mAdapter;
	protected ArrayList<T> mListTemp;
	protected ArrayList<T> mListOriginal;
	protected static final int REQUEST_ADD = 100, REQUEST_DETAIL = 200;
	private Class<? extends BaseVolleyActivity> mClassDetailActivity;

	public ParamsNotEmpty getmParamsNotEmpty() {
		return mParamsNotEmpty;
	}

	public void setmParamsNotEmpty(ParamsNotEmpty mParamsNotEmpty) {
		this.mParamsNotEmpty = mParamsNotEmpty;
	}

	protected abstract BaseAdapter initAdapter(BaseVolleyActivity activity, ArrayList<T> list);

	protected abstract SimpleListParams initParams();

	@Override
	public void initData() {
		super.initData();
		SimpleListParams params = initParams();
		mTitle = params.getTitle();
		mUrl = params.getUrl();
		mDataStatus = params.getDataStaus();
		mParamsNotEmpty = params.getParamsNotEmpty();
		mClassOriginal = params.getClassOriginal();
		mClassDetailActivity = params.getClassDetailActivity();

		mList = new ArrayList<T>();
		mListOriginal = new ArrayList<T>();
		mListTemp = new ArrayList<T>();
		// The adapter gets mList itself, so changing mList and calling notifyDataSetChanged is
		// enough to redraw.
		mAdapter = initAdapter(mActivity, mList);

		// An empty ParamsNotEmpty is used when none is given, so getparameters has an object to
		// read from.
		if (mParamsNotEmpty == null) {
			mParamsNotEmpty = new ParamsNotEmpty();
		}
	}

	@Override
	public void initView(View view, Bundle savedInstanceState) {
		super.initView(view, savedInstanceState);
		setTitleCustom(mTitle);
	}

	@Override
	public void resolveResponse(String response) {
		Gson gson = new Gson();
		// mClassOriginal must be a BaseArray subclass whose getRows holds T items; the cast below
		// is unchecked.
		BaseArray reply = gson.fromJson(response, mClassOriginal);
		ArrayList<T> list = (ArrayList<T>) reply.getRows();
		// The lists are cleared first, so a reload replaces the rows instead of appending to them.
		mListOriginal.clear();
		mList.clear();
		mListTemp.clear();
		mListOriginal.addAll(list);
		mList.addAll(list);
		mListTemp.addAll(list);
		setListAdapter(mAdapter);
		setAdapter();
	}

	protected void setAdapter(){
		if (mListTemp != null) {
			mList.clear();
			mList.addAll(mListTemp);
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// The add menu appears only when the data status is "new" or "newback".
		if (MyStringUtil.isEqual(mDataStatus, "new") || MyStringUtil.isEqual(mDataStatus, "newback")) {
			inflater.inflate(R.menu.menu_add, menu);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.menu_item_add:
				// Type 2 with a null item opens the detail screen for a new entry; row taps use
				// type 1 with the tapped item.
				mBaseParams.setType(2);
				mBaseParams.setItem(null);
				BaseVolleyActivity.newInstance(this,mClassDetailActivity,
						mBaseParams , REQUEST_ADD);
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public String getUrl() {
		return mUrl;
	}

	@Override
	public HashMap<String, String> getparameters() {
		return mParamsNotEmpty.getParams();
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// Position 0 is skipped. The index subtracts header views, so position 2 with one header
		// opens item 1.
		if (mAdapter != null && position != 0) {
			T item = (T) mAdapter.getItem(position - l.getHeaderViewsCount());
			mBaseParams.setItem(item);
			mBaseParams.setType(1);
			BaseVolleyActivity.newInstance(this,mClassDetailActivity,mBaseParams,REQUEST_DETAIL);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both request codes reload on OK, so the list picks up the added or edited item; other
		// results leave it unchanged.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == REQUEST_ADD) {
				volleyPost();
			}
			if (requestCode == REQUEST_DETAIL) {
				volleyPost();
			}
		}
	}
}
