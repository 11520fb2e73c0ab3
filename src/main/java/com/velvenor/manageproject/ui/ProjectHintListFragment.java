/*
 * Shows a paged list of projects for the ids passed in through the base params. The base list
 * fragment builds the request from getUrl and getparameters and hands the body to resolveResponse.
 * That method parses the body with Gson and adds the rows to the projects list, which the one
 * adapter holds. Tapping a row makes that project the current project and opens the guide menu
 * screen with request code 1. Any result that comes back reloads the list from the first page.
 */
package com.velvenor.manageproject.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.manageproject.adapter.ProjectHintListAdapter;
import com.velvenor.manageproject.base.BaseListFragment;
import com.velvenor.manageproject.base.BaseOriginal;
import com.velvenor.manageproject.base.CurrentProject;
import com.velvenor.manageproject.entity.RProjectListMain;
import com.velvenor.manageproject.utils.MyStringUtil;
import com.velvenor.manageproject.utils.ParamsNotEmpty;

import java.util.ArrayList;
import java.util.HashMap;

public class ProjectHintListFragment extends BaseListFragment {

    private ArrayList<RProjectListMain> projects;
    private ProjectHintListAdapter adapter;

    @Override
    public void initData() {
        super.initData();
        // With paging on, page 1 replaces the list and later pages are appended, as checked in
        // resolveResponse.
        setIsPaging(true);
    }

    @Override
    public void initView(View mContentView, Bundle savedInstanceState) {
        super.initView(mContentView, savedInstanceState);

        setTitleCustom("项目提醒信息汇总");
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/projectManagement/standard/project/rProjectListMain/getList.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty params = new ParamsNotEmpty();

        params.put("roleTypeFlag", "");
        // When no id was supplied, the literal text 'undefined', with its single quotes, is sent
        // in place of an empty value.
        params.put("ids", MyStringUtil.isEmpty(mBaseParams.getId()) ? "'undefined'" : mBaseParams.getId());
        return params.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        BaseOriginal<RProjectListMain> original = new Gson().fromJson(response, new TypeToken<BaseOriginal<RProjectListMain>>() {
        }.getType());

        // The list and adapter are created on the first response only. The adapter holds this same
        // list instance, so later responses only need notifyDataSetChanged.
        if (projects == null) {
            projects = new ArrayList<>();
        }

        if (adapter == null) {
            adapter = new ProjectHintListAdapter(mActivity, projects);
            setListAdapter(adapter);
        }

        // Page 1 drops the old rows so a refresh does not duplicate them. For example, 20 rows
        // plus a page 2 of 10 rows gives 30.
        if (isPaging() && getCurrentPage() == 1) {
            projects.clear();
        }

        projects.addAll(original.getRows());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // Header views take the first positions, so the index into projects is shifted back by the
        // header count.
        if (position >= l.getHeaderViewsCount()) {
            RProjectListMain project = projects.get(position - l.getHeaderViewsCount());
            CurrentProject.getInstance().setProject(project);
            GuideMenuNewActivity.start(this, project, 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The list is reloaded from page 1 whatever the request or result code.
        refreshFromTop();
        super.onActivityResult(requestCode, resultCode, data);
    }
}
