/*
 * Shows one unpaged list of exception categories for the logged-in user's project kind. Each
 * response replaces the whole list. Tapping a category opens the project hint list activity with
 * that category's project ids, using request code 1. When that activity returns with request code
 * 1, the request is posted again so the list is refreshed.
 */
package com.velvenor.manageproject.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.manageproject.R;
import com.velvenor.manageproject.adapter.ProjectHintTypeListAdapter;
import com.velvenor.manageproject.base.BaseListFragment;
import com.velvenor.manageproject.base.BaseOriginal;
import com.velvenor.manageproject.base.BaseVolleyActivity;
import com.velvenor.manageproject.entity.sBusinessConfigMain;
import com.velvenor.manageproject.utils.ParamsNotEmpty;

import java.util.ArrayList;
import java.util.HashMap;

public class ProjectHintTypeListFragment extends BaseListFragment {
    private ProjectHintTypeListAdapter typeAdapter;
    private ArrayList<sBusinessConfigMain> configs;

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView(View mContentView, Bundle savedInstanceState) {
        super.initView(mContentView, savedInstanceState);

        setTitleCustom("项目提醒信息汇总");
        // Zero divider height draws the rows with no separator lines between them.
        mListview.setDividerHeight(0);
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/projectManagement/standard/wisdomSite/sBusinessConfigMain/getExceptionInfo.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty params = new ParamsNotEmpty();

        // The project kind comes from the logged-in user, not from the base params.
        params.put("projectKindCode", mCurrentUser.getProjectType());
        return params.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        BaseOriginal<sBusinessConfigMain> original = new Gson().fromJson(response, new TypeToken<BaseOriginal<sBusinessConfigMain>>() {
        }.getType());

        ArrayList<sBusinessConfigMain> configsResponse = original.getRows();

        if (configs == null) {
            configs = new ArrayList<>();
        }
        // The list is cleared on every response because this screen does not page. The instance is
        // kept because the adapter refers to it.
        configs.clear();
        configs.addAll(configsResponse);

        if (typeAdapter == null) {
            typeAdapter = new ProjectHintTypeListAdapter(mActivity, configs);
        }
        // The adapter is set again on every response, even when it already existed.
        setListAdapter(typeAdapter);
        typeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Header rows come first in the list, so the position is shifted back by the header count
        // before indexing configs.
        if (position >= l.getHeaderViewsCount()) {
            sBusinessConfigMain config = configs.get(position - l.getHeaderViewsCount());
            String projectIds = config.getProjectIds();

            // The category's project ids string is passed on as it is. It becomes the ids filter
            // of the list that opens.
            BaseVolleyActivity.newInstance(this, ProjectHintListActivity.class, ProjectHintListActivity.createParams(projectIds), 1);
        }
    }

    @Override
    protected int setCustomLayoutId() {
        return R.layout.fragment_project_hint_type_list;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 triggers a reload; the result code is not checked.
        if (requestCode == 1) {
            volleyPost();
        }
    }
}
