/*
 * Shows a paged list of business records for one record type and opens a detail screen for a
 * tapped record or a new one. initData reads the type node and the mode from the base params. The
 * base list class then posts to getUrl with getparameters and hands the reply text to
 * resolveResponse, which fills a list shared with the adapter. Detail screens are started with
 * request code 1 for an existing record and 2 for a new one, and a RESULT_OK from either reloads
 * the list from the first page.
 */
package com.velvenor.manageproject.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.github.clans.fab.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.manageproject.adapter.BusinessRecordAdapter;
import com.velvenor.manageproject.base.BaseListFragment;
import com.velvenor.manageproject.base.BaseOriginal;
import com.velvenor.manageproject.base.BaseVolleyActivity;
import com.velvenor.manageproject.base.CurrentProject;
import com.velvenor.manageproject.base.ZTreeNode;
import com.velvenor.manageproject.entity.BusinessRecordDetailParams;
import com.velvenor.manageproject.entity.sBusinessConfigRecord;
import com.velvenor.manageproject.utils.MyStringUtil;
import com.velvenor.manageproject.utils.ParamsNotEmpty;

import java.util.ArrayList;
import java.util.HashMap;

public class BusinessRecordListFragment extends BaseListFragment {
    private BusinessRecordAdapter adapter;
    private boolean isSelectMode;
    private ArrayList<sBusinessConfigRecord> recordList;
    private ZTreeNode treeNode;

    @Override
    public void initData() {
        super.initData();
        setIsPaging(true);
        // Any item that is not a ZTreeNode is replaced by an empty node, so the later getName,
        // getCustomAttrs and getDutyCode calls always have an object to read. Type 1 means select
        // mode, matching what both builders in BusinessRecordListActivity set.
        this.treeNode = this.mBaseParams.getItem() instanceof ZTreeNode ? (ZTreeNode) this.mBaseParams.getItem() : new ZTreeNode();
        this.isSelectMode = this.mBaseParams.getType() == 1;
    }

    @Override
    public void initView(View view, Bundle bundle) {
        super.initView(view, bundle);
        setTitleCustom(MyStringUtil.defaultIfEmpty(this.treeNode.getName(), "业务工单"));
        this.mListview.setDividerHeight(0);
        FloatingActionButton famButton = getFamButton();
        // Records cannot be added while in select mode.
        famButton.setVisibility(this.isSelectMode ? View.GONE : View.VISIBLE);
        famButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null record with mode 2 asks the detail screen to create a new record under
                // this type node.
                BusinessRecordDetailParams businessRecordDetailParams = new BusinessRecordDetailParams(null, BusinessRecordListFragment.this.treeNode, 2, false);
                BaseVolleyActivity.newInstance(BusinessRecordListFragment.this, BusinessRecordDetailActivity.class, businessRecordDetailParams, 2);
            }
        });
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/projectManagement/standard/wisdomSite/sBusinessConfigRecord/getList.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty paramsNotEmpty = new ParamsNotEmpty();
        // The node carries the dict flag in customAttrs and the main id in dutyCode, which is how
        // BusinessRecordListActivity packs them.
        paramsNotEmpty.put("dictFlag", this.treeNode.getCustomAttrs());
        paramsNotEmpty.put("mainId", this.treeNode.getDutyCode());
        paramsNotEmpty.put("projectId", CurrentProject.getInstance().getProject().getId());
        return paramsNotEmpty.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        BaseOriginal baseOriginal = new Gson().fromJson(response, new TypeToken<BaseOriginal<sBusinessConfigRecord>>() {
        }.getType());
        ArrayList<sBusinessConfigRecord> rows = baseOriginal.getRows();
        // The list and the adapter are created once and share one list object, so the clearing and
        // appending below change what the adapter shows. Page 1 replaces the rows and later pages
        // append: ten rows on page 1 followed by eight on page 2 leave eighteen.
        if (this.recordList == null) {
            this.recordList = new ArrayList<>();
        }
        if (this.adapter == null) {
            this.adapter = new BusinessRecordAdapter(this.mActivity, this.recordList);
        }
        if (isPaging() && getCurrentPage() == 1) {
            this.recordList.clear();
        }
        this.recordList.addAll(rows);
        setListAdapter(this.adapter);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
        if (position >= listView.getHeaderViewsCount()) {
            // Header rows are skipped and the position is shifted by the header count: with one
            // header, position 3 opens recordList index 2. The mode argument 1 marks an existing
            // record, in contrast to 2 for a new one.
            BusinessRecordDetailParams businessRecordDetailParams = new BusinessRecordDetailParams(this.recordList.get(position - listView.getHeaderViewsCount()), this.treeNode, 1, this.isSelectMode);
            BusinessRecordDetailActivity.newInstance(this, BusinessRecordDetailActivity.class, businessRecordDetailParams, 1);
            super.onListItemClick(listView, view, position, id);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On either request code, this screen reports RESULT_OK to its
        // own caller so the type list above reloads too, and then it refreshes from the first
        // page.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                this.mActivity.setResult(Activity.RESULT_OK);
                refreshFromTop();
            }
            if (requestCode == 2) {
                this.mActivity.setResult(Activity.RESULT_OK);
                refreshFromTop();
            }
        }
    }
}
