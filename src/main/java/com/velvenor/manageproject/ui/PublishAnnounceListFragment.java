/*
 * Lists the organisation's announcements and opens them for reading or writing. getparameters asks
 * for all announcements of the user's memberCode in one page, and resolveResponse refills the
 * announces list behind the adapter. The add button and row clicks start
 * PublishAnnounceDetailActivity for a result with type 2 or 1. Any OK result from it triggers
 * volleyPost to reload the list.
 */
package com.velvenor.manageproject.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.github.clans.fab.FloatingActionButton;
import com.google.gson.Gson;
import com.velvenor.manageproject.adapter.PublishAnnounceMentAdapter;
import com.velvenor.manageproject.base.BaseListFragment;
import com.velvenor.manageproject.base.BaseParams;
import com.velvenor.manageproject.base.BaseVolleyActivity;
import com.velvenor.manageproject.entity.LatestAnnounceMent;
import com.velvenor.manageproject.utils.ParamsNotEmpty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

/**
 * 公告发布: the company announcements of the user's organisation, drafts ("new") and published.
 * The button writes a new one; a row opens it for reading, editing, approving or deleting.
 */
public class PublishAnnounceListFragment extends BaseListFragment {
    /**
     * Request codes for opening an existing announcement and for writing a new one; both get the
     * same handling in onActivityResult.
     */
    private static final int REQUEST_DETAIL = 1;
    private static final int REQUEST_ADD = 2;
    private ArrayList<LatestAnnounceMent.AnnounceMentDetail> announces;
    private PublishAnnounceMentAdapter adapter;

    @Override
    public void initData() {
        super.initData();
        announces = new ArrayList<>();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // Unlike the arrival list, the add button is always shown, whatever the params.
        FloatingActionButton fab = getFamButton();
        fab.setVisibility(View.VISIBLE);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is made here: the detail screen asks the server for the departments and
                // uploads the file under it before the first save.
                LatestAnnounceMent.AnnounceMentDetail announce = new LatestAnnounceMent().new AnnounceMentDetail();
                announce.setId(UUID.randomUUID().toString());
                // Type 2 opens the empty announcement as new; rows open with type 1.
                BaseVolleyActivity.newInstance(PublishAnnounceListFragment.this, PublishAnnounceDetailActivity.class,
                        new BaseParams().setItem(announce).setType(2), REQUEST_ADD);
            }
        });
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/oaManagement/standard/knowledgeManage/rDocKnowledgeMain/mobileAnnouncementList.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty p = new ParamsNotEmpty();
        // mCurrentUser must be set before the first request, or this line throws.
        p.put("memberCode", mCurrentUser.getMemberCode());
        // Asks for page 1 with a page size of 10000, so one request returns the whole list in
        // practice and no paging is done here.
        p.put("curPage", "1");
        p.put("pageSize", "10000");
        return p.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        // This endpoint's body is read as a LatestAnnounceMent with a dataList, not as
        // BaseOriginal rows like the other lists.
        LatestAnnounceMent original = new Gson().fromJson(response, LatestAnnounceMent.class);
        announces.clear();
        if (original != null && original.getDataList() != null) {
            announces.addAll(original.getDataList());
        }
        if (adapter == null) {
            adapter = new PublishAnnounceMentAdapter(mActivity, announces);
            setListAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Clicks on header views are ignored; other positions are shifted by the header count.
        if (position >= l.getHeaderViewsCount()) {
            LatestAnnounceMent.AnnounceMentDetail announce = announces.get(position - l.getHeaderViewsCount());
            BaseVolleyActivity.newInstance(this, PublishAnnounceDetailActivity.class,
                    new BaseParams().setItem(announce).setType(1), REQUEST_DETAIL);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Unlike the arrival list, no result is passed up to the caller; an OK from either screen
        // just reloads.
        if (resultCode == Activity.RESULT_OK && (requestCode == REQUEST_DETAIL || requestCode == REQUEST_ADD)) {
            volleyPost();
        }
    }
}
