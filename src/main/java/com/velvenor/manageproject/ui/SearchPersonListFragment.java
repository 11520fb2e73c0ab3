/*
 * Shows the organisation's staff in a list grouped by first letter, with every group open, and
 * filters that list by the text in the search box. onStart calls loadStaffs, which posts the staff
 * request through the host activity. The response fills staffs, and refreshAdapter rebuilds groups
 * from it. Each change in the SearchView stores a trimmed keyword and calls refreshAdapter again,
 * so filtering never goes back to the server. groups is the one list shared by the adapter and the
 * child-click listener, so the positions in a click index the same rows that are on screen.
 */
package com.velvenor.manageproject.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.manageproject.R;
import com.velvenor.manageproject.adapter.SearchPersonAdapter;
import com.velvenor.manageproject.base.BaseFragment;
import com.velvenor.manageproject.base.BaseOriginal;
import com.velvenor.manageproject.common.ApiConst;
import com.velvenor.manageproject.common.VolleyResponse;
import com.velvenor.manageproject.entity.SummaryStaff;
import com.velvenor.manageproject.utils.FirstLetterUtil;
import com.velvenor.manageproject.utils.LocalSearch;
import com.velvenor.manageproject.utils.MyStringUtil;
import com.velvenor.manageproject.utils.MyUtils;
import com.velvenor.manageproject.utils.ParamsNotEmpty;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 人员选择: the staff of the organisation, grouped by the first letter of the name and filtered
 * by the search box. A tap returns the staff to the calling activity under EXTRA_ITEM.
 * Subclasses change the row adapter (createAdapter), the options menu (getMenuId) and whether
 * the list is fetched again on every start (isForbiddenRefresh).
 */
public class SearchPersonListFragment extends BaseFragment {
    public static final String EXTRA_FORM = "com.velvenor.manageproject.ui.SearchPersonListFragment.EXTRA_FORM";
    public static final String EXTRA_JOB = "com.velvenor.manageproject.ui.SearchPersonListFragment.EXTRA_JOB";
    public static final String EXTRA_ISPAGER = "com.velvenor.manageproject.ui.SearchPersonListFragment.EXTRA_ISPAGER";
    public static final String EXTRA_NAME = "com.velvenor.manageproject.ui.SearchPersonListFragment.EXTRA_NAME";
    public static final String EXTRA_DEPCODE = "com.velvenor.manageproject.ui.SearchPersonListFragment.EXTRA_DEPCODE";
    /**
     * Key of the single pick, read by MaterialSupplyDeatailFragment.
     */
    public static final String EXTRA_ITEM = "com.velvenor.manageproject.ui.EXTRA_ITEM";

    protected SearchPersonAdapter adapter;
    /**
     * The shown staff split by first letter; rebuilt from staffs by refreshAdapter.
     */
    protected ArrayList<ArrayList<SummaryStaff>> groups = new ArrayList<>();
    /**
     * Every staff the server returned, unfiltered.
     */
    protected List<SummaryStaff> staffs;
    /**
     * Fields compared with the search text, read by name through LocalSearch.
     */
    protected String[] searchFields = new String[]{"name"};
    protected SearchView searchView;
    protected ExpandableListView listView;
    private TextView emptyView;
    private String form;
    private String keyword = "";
    private boolean loaded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // form is null when the fragment has no arguments, and getStaffParams sends it as it is.
        form = args == null ? null : args.getString(EXTRA_FORM);
        setTitleCustom("选择人员");
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_search_person_list;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        listView = (ExpandableListView) view.findViewById(R.id.elv_person);
        emptyView = (TextView) view.findViewById(R.id.tv_person_empty);
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // refreshAdapter clears and refills groups in place, and the adapter is built on
                // that same list, so these positions always match the rows shown.
                onStaffClick(groups.get(groupPosition).get(childPosition));
                // Returning true marks the tap as handled.
                return true;
            }
        });
        // A group header must not collapse its rows.
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // loaded becomes true only after a successful response. Even when isForbiddenRefresh is
        // true, a first load that failed is tried again on the next start. When it is false, every
        // start reloads, and the current keyword still filters the new list.
        if (!loaded || !isForbiddenRefresh()) {
            loadStaffs();
        }
    }

    /**
     * Options menu resource; the search item R.id.action_search, when the menu has one, filters
     * the list.
     */
    int getMenuId() {
        return R.menu.menu_search;
    }

    /**
     * Single choice rows without check boxes.
     */
    SearchPersonAdapter createAdapter() {
        return new SearchPersonAdapter(getActivity(), groups);
    }

    /**
     * True keeps the list loaded once, so checks made in it survive a return to the screen.
     */
    protected boolean isForbiddenRefresh() {
        return false;
    }

    /**
     * Returns the tapped staff to the caller and closes the picker.
     */
    protected void onStaffClick(SummaryStaff staff) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_ITEM, staff);
        mActivity.setResult(Activity.RESULT_OK, intent);
        // The staff reaches the caller only if this screen was started for a result; finish then
        // delivers RESULT_OK with the staff under EXTRA_ITEM.
        mActivity.finish();
    }

    /**
     * The staff of the current user's organisation; form is whatever the caller put under
     * EXTRA_FORM.
     */
    protected ParamsNotEmpty getStaffParams() {
        ParamsNotEmpty params = new ParamsNotEmpty();
        // mCurrentUser must already be set when loadStaffs runs, because getMemberCode is called
        // on it directly.
        params.put("memberCode", mCurrentUser.getMemberCode());
        params.put("form", form);
        return params;
    }

    protected String getStaffUrl() {
        return "/platform/system/sysUser/getSummaryStaffList.ht";
    }

    protected void loadStaffs() {
        MyUtils.showDefaultProgress(mActivity);
        mActivity.volleyPost(ApiConst.getUrl(getStaffUrl()), getStaffParams().getParams(), new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                BaseOriginal<SummaryStaff> original = new Gson().fromJson(response,
                        new TypeToken<BaseOriginal<SummaryStaff>>() {
                        }.getType());
                // A response that Gson parses to null, or one with no rows, becomes an empty list,
                // so the empty view shows.
                staffs = original == null || original.getRows() == null
                        ? new ArrayList<SummaryStaff>() : original.getRows();
                // loaded is set only here, so the isForbiddenRefresh check in onStart counts
                // successful loads only.
                loaded = true;
                refreshAdapter();
            }

            @Override
            public void onVolleyError(VolleyError error) {
                // On error staffs keeps its old value: the last good list is shown again, or the
                // empty view appears when no load has succeeded.
                refreshAdapter();
            }
        });
    }

    /**
     * Groups the staff matching the search text by first letter (A-Z, then "#"), rebuilds the
     * adapter through createAdapter and opens every group.
     */
    protected void refreshAdapter() {
        LinkedHashMap<String, ArrayList<SummaryStaff>> byLetter = new LinkedHashMap<>();
        ArrayList<SummaryStaff> matching = new ArrayList<>();
        if (staffs != null) {
            for (SummaryStaff staff : staffs) {
                if (matches(staff)) {
                    matching.add(staff);
                }
            }
        }
        // Collections.sort is stable, so staff who share a letter keep the order the server sent
        // them in.
        Collections.sort(matching, new Comparator<SummaryStaff>() {
            @Override
            public int compare(SummaryStaff o1, SummaryStaff o2) {
                return letterOf(o1).compareTo(letterOf(o2));
            }
        });
        // matching is already sorted, so each letter's group is created in sorted order, and
        // LinkedHashMap returns the values in that order. For example, letters B, A, B sort to A,
        // B, B and give the groups [A] and [B, B].
        for (SummaryStaff staff : matching) {
            String letter = letterOf(staff);
            if (!byLetter.containsKey(letter)) {
                byLetter.put(letter, new ArrayList<SummaryStaff>());
            }
            byLetter.get(letter).add(staff);
        }
        groups.clear();
        groups.addAll(byLetter.values());
        // createAdapter runs even when listView is still null, before initView; in that case
        // nothing is bound and the method stops here.
        adapter = createAdapter();
        if (listView == null) {
            return;
        }
        listView.setAdapter(adapter);
        // Every group is expanded after each setAdapter. Group clicks are consumed, so the groups
        // stay open.
        for (int i = 0; i < groups.size(); i++) {
            listView.expandGroup(i);
        }
        emptyView.setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private String letterOf(SummaryStaff staff) {
        String letter = FirstLetterUtil.getFirstLetter(staff.getName());
        // A name with no first letter goes into "#". Letters are upper-cased, so "a" and "A" fall
        // into the same group.
        return MyStringUtil.isEmpty(letter) ? "#" : letter.toUpperCase();
    }

    private boolean matches(SummaryStaff staff) {
        // An empty keyword matches every staff, so the whole list is shown.
        if (MyStringUtil.isEmpty(keyword)) {
            return true;
        }
        for (String field : searchFields) {
            String value = LocalSearch.getFieldValue(staff, field);
            // contains is case-sensitive. For example, the keyword "li" matches a field value "li"
            // but not "Li". Null field values never match.
            if (value != null && value.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(getMenuId(), menu);
        // A menu without R.id.action_search gets no search box, so the keyword is never changed.
        MenuItem searchItem = menu.findItem(R.id.action_search);
        if (searchItem != null) {
            searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        }
        if (searchView != null) {
            searchView.setQueryHint("请输入姓名");
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Returning false leaves the submit to SearchView; the list was already
                    // filtered on each text change.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Null text counts as empty, and surrounding spaces are dropped before the
                    // full staff list is filtered again.
                    keyword = newText == null ? "" : newText.trim();
                    refreshAdapter();
                    return true;
                }
            });
        }
        super.onCreateOptionsMenu(menu, inflater);
    }
}
