/*
 * Lists the stage work-amount rows of one project plan and returns the tapped row to the calling
 * screen. initData takes a ProjectStage, and getUrl with getparameters supply BaseListFragment's
 * request from its project id and id. resolveResponse parses the rows into workDoneList and
 * creates or refreshes the adapter. A click puts the chosen row in the result Intent under
 * EXTRA_PARAMS and finishes the activity.
 */
package com.velvenor.manageproject.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.manageproject.adapter.StageWorkPlanAdapter;
import com.velvenor.manageproject.base.BaseFragment;
import com.velvenor.manageproject.base.BaseListFragment;
import com.velvenor.manageproject.base.BaseOriginal;
import com.velvenor.manageproject.entity.ProjectStage;
import com.velvenor.manageproject.entity.rWorkDone;
import com.velvenor.manageproject.utils.ParamsNotEmpty;
import com.velvenor.manageproject.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 阶段工程量列表，点击条目后将其作为结果返回
 */
public class StageWorksPlanListFragment extends BaseListFragment {
    private StageWorkPlanAdapter adapter;
    /**
     * The adapter holds this same list instance, so its contents are replaced in place rather than
     * the field being reassigned.
     */
    private ArrayList<rWorkDone> workDoneList;
    private ProjectStage stage;
    protected int from;

    @Override
    public void initData() {
        super.initData();
        // The stage's own id is sent as planId, with its projectId alongside.
        stage = mBaseParams.getItem() instanceof ProjectStage ?
                (ProjectStage) mBaseParams.getItem() : new ProjectStage();
        from = mBaseParams.getFrom();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setTitleCustom("阶段工程量");
        mListview.setDividerHeight(0);
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/projectManagement/standard/wisdomSite/rWorkDone/appGetList.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("projectId", stage.getProjectId());
        params.put("planId", stage.getId());
        return params.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        BaseOriginal<rWorkDone> original = new Gson().fromJson(response, new TypeToken<BaseOriginal<rWorkDone>>() {
        }.getType());
        // A null parse or any result other than 1 shows the failure toast and leaves the current
        // list untouched.
        if (original != null && 1 == original.getResult()) {
            ArrayList<rWorkDone> rows = original.getRows();
            if (workDoneList == null) {
                workDoneList = new ArrayList<>();
            }
            workDoneList.clear();
            workDoneList.addAll(rows);

            // The adapter is created on the first successful load. Later loads only notify it,
            // since it already shares workDoneList.
            if (adapter == null) {
                adapter = new StageWorkPlanAdapter(mActivity, workDoneList);
                setListAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        } else {
            ToastUtil.showToast("获取列表失败!");
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // Header rows are skipped and their clicks ignored. Subtracting the header count gives the
        // adapter index, so with one header, position 3 picks item 2.
        if (position >= l.getHeaderViewsCount()) {
            rWorkDone workDone = (rWorkDone) adapter.getItem(position - l.getHeaderViewsCount());
            Intent data = new Intent();
            data.putExtra(BaseFragment.EXTRA_PARAMS, workDone);
            // The selected row goes back to the caller with RESULT_OK.
            getActivity().setResult(Activity.RESULT_OK, data);
            getActivity().finish();
        }
    }
}
