/*
 * Lists announcements from one POST that asks for page 1 with a page size of 10000. The parsed
 * list is kept in announces so a search box in a list header can filter it locally by title as the
 * user types. Tapping a row opens the detail activity with that row's item and request code 0. A
 * RESULT_OK reply marks the item read, refreshes the rows, calls reduce(3) on HintNumber and posts
 * the list request again. Every display builds a fresh adapter over the list it is given.
 */
package com.velvenor.manageproject.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velvenor.manageproject.R;
import com.velvenor.manageproject.adapter.LatestAnnounceMentAdapter;
import com.velvenor.manageproject.base.BaseListFragment;
import com.velvenor.manageproject.base.BaseParams;
import com.velvenor.manageproject.base.BaseVolleyActivity;
import com.velvenor.manageproject.entity.HintNumber;
import com.velvenor.manageproject.entity.LatestAnnounceMent;
import com.velvenor.manageproject.entity.LatestAnnounceMent.AnnounceMentDetail;
import com.velvenor.manageproject.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class LatestAnnounceMentListFragment extends BaseListFragment {
    private EditText searchInput;
    private LatestAnnounceMentAdapter adapter;
    private ArrayList<AnnounceMentDetail> announces;
    /**
     * The row last opened. onActivityResult marks this object read, so it must be set before a
     * result for request 0 arrives.
     */
    private AnnounceMentDetail selectedAnnounce;
    private final int pageOffset = 0;

    @Override
    public String getUrl() {
        return "/velvenorUI/oaManagement/standard/knowledgeManage/rDocKnowledgeMain/mobilePublicNoticeList_v290.ht";
    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {
        super.initView(v, savedInstanceState);
        setTitleCustom("公告");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View headerView = getLayoutInflater(savedInstanceState).inflate(R.layout.layout_headerview_latest_announcement, null, false);
        searchInput = (EditText) headerView.findViewById(R.id.sl_title);
        ImageSpan imageSearch = new ImageSpan(mActivity, R.drawable.ico_search);
        // The span replaces the first of the three leading spaces with the search icon, so the
        // hint shows the icon, two spaces, then the text.
        SpannableString spanString = new SpannableString("   搜索");
        spanString.setSpan(imageSearch, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        searchInput.setHint(spanString);
        searchInput.addTextChangedListener(new MyTextWatcher());
        // The header occupies list positions ahead of the data rows, which is why onListItemClick
        // shifts positions.
        mListview.addHeaderView(headerView);
        mListview.setDividerHeight(0);
    }

    @Override
    public HashMap<String, String> getparameters() {
        HashMap<String, String> params = new HashMap<>();
        params.put("curPage", "1");
        // A size of 10000 fetches up to that many items in one page, so the local title filter
        // works on the whole response.
        params.put("pageSize", "10000");
        params.put("ifGetReadReceipt", "T");
        return params;
    }

    @Override
    public void resolveResponse(String response) {
        // Kept as the full list that title filtering reads from and that an empty query shows
        // again.
        announces = new Gson().fromJson(response, LatestAnnounceMent.class).getDataList();
        showList(announces);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Positions 0 and 1 are ignored and 2 is subtracted, so position 2 opens adapter item 0
        // and position 5 opens item 3.
        if (position >= 2) {
            selectedAnnounce = (AnnounceMentDetail) adapter.getItem(position - 2);
            BaseParams params = new BaseParams().setItem(selectedAnnounce);
            BaseVolleyActivity.newInstance(this, LatestAnnounceMentDetailActivity.class, params, 0);
        }
    }

    public void showList(ArrayList<AnnounceMentDetail> announcements) {
        // Null or empty input becomes a new empty list, so the adapter always receives a non-null
        // list.
        if ((announcements == null) || (announcements.size() == 0)) {
            announcements = new ArrayList<>();
        }
        adapter = new LatestAnnounceMentAdapter(mActivity, announcements, LatestAnnounceMentAdapter.TYPE_UNREAD);
        setListAdapter(adapter);
        ((LatestAnnounceMentAdapter) getListAdapter()).notifyDataSetChanged();
    }

    /**
     * Keeps items whose title contains the query, case-sensitively, and a null title never
     * matches. For "plan", the title "Q3 plan" matches but "Plan B" does not. With no match a
     * toast is shown and an empty list is displayed.
     */
    public void filterByTitle(String title) {
        ArrayList<AnnounceMentDetail> fitAnnounces = new ArrayList<>();
        for (int i = 0; i < announces.size(); i++) {
            String tempTitle = announces.get(i).getTitle();
            if ((tempTitle != null) && (tempTitle.contains(title))) {
                fitAnnounces.add(announces.get(i));
            }
        }
        if (fitAnnounces.size() == 0) {
            ToastUtil.showToastById(R.string.can_not_find_msg);
        }
        showList(fitAnnounces);
        // Focus is requested again after the adapter is swapped, so typing stays in the search
        // box.
        searchInput.requestFocus();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    // This object is the one the adapter returned, so setting it read changes the
                    // row drawn after notifyDataSetChanged.
                    selectedAnnounce.setIsRead("T");
                    ((LatestAnnounceMentAdapter) getListAdapter()).notifyDataSetChanged();
                    HintNumber.newInstance(getActivity()).reduce(3);
                    volleyPost();
                    break;
                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private class MyTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Typing does nothing before the first response arrives, or when that response held no
            // items.
            if ((announces == null) || (announces.size() == 0)) {
                return;
            }
            // Reads and trims the field's text rather than using s, so input of only spaces
            // restores the full list.
            String title = searchInput.getText().toString().trim();
            if (TextUtils.isEmpty(title)) {
                showList(announces);
                searchInput.requestFocus();
            } else {
                filterByTitle(title);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    }
}
