/*
 * Lists the actual work-done entries recorded against one project stage and opens a detail screen
 * to view or add an entry. initData reads the stage and the from flag; getUrl and getparameters
 * describe the list request, filtered by the stage's project id and by the stage id as plan, and
 * resolveResponse fills a list that the adapter keeps. A detail screen opened with request code 1
 * that returns RESULT_OK makes the list reload.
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
import com.velvenor.manageproject.adapter.StageWorkActAdapter;
import com.velvenor.manageproject.base.BaseListFragment;
import com.velvenor.manageproject.base.BaseOriginal;
import com.velvenor.manageproject.base.BaseParams;
import com.velvenor.manageproject.entity.ProjectStage;
import com.velvenor.manageproject.entity.RWorkDoneSub;
import com.velvenor.manageproject.utils.MyDateUtil;
import com.velvenor.manageproject.utils.ParamsNotEmpty;
import com.velvenor.manageproject.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

public class StageWorkActListFragment extends BaseListFragment {

    /**
     * Falls back to a blank ProjectStage when the passed item is null or not a stage, so getId and
     * getProjectId can always be called.
     */
    private ProjectStage stage;
    private ArrayList<RWorkDoneSub> acts;
    private StageWorkActAdapter adapter;
    /**
     * Only the value 1 shows the add button; the value is also passed to every detail screen.
     */
    protected int from;


    @Override
    public void initData() {
        super.initData();
        stage = mBaseParams.getItem() instanceof ProjectStage ? (ProjectStage) mBaseParams.getItem()
                : new ProjectStage();
        from = mBaseParams.getFrom();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setTitleCustom("实际工程量");
        initListeners();
    }


    private void initListeners() {
        FloatingActionButton fampButton = getFamButton();
        // The add button is visible only when from is 1.
        fampButton.setVisibility(1 == from ? View.VISIBLE : View.GONE);
        fampButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new entry gets a fresh UUID, the stage id as planId, the stage's own project
                // id, the current user's real name and the current time. It opens with type 2 and
                // request code 1, so a save reloads this list.
                RWorkDoneSub rWorkDone = new RWorkDoneSub();
                rWorkDone.setId(UUID.randomUUID().toString());
                rWorkDone.setPlanId(stage.getId());
                rWorkDone.setProjectId(stage.getProjectId());
                rWorkDone.setRegStaffName(mCurrentUser.getRealName());
                rWorkDone.setRegDate(MyDateUtil.formatDate(new Date(), "yyyy-MM-dd HH:mm"));
                StageWorkDetailActivity.newInstance(StageWorkActListFragment.this,
                        StageWorkDetailActivity.class,
                        new BaseParams().setItem(rWorkDone).setType(2).setFrom
                                (from), 1);
            }
        });
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/projectManagement/standard/wisdomSite/rWorkDoneSub" +
                "/appGetList.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty params = new ParamsNotEmpty();
        // Both keys come from the stage, so a new entry built by the add button matches this same
        // filter.
        params.put("projectId", stage.getProjectId());
        params.put("planId", stage.getId());
        return params.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        Gson gson = new Gson();
        BaseOriginal<RWorkDoneSub> bean = gson.fromJson(response, new TypeToken<BaseOriginal<RWorkDoneSub>>() {
        }.getType());
        if (bean != null && 1 == bean.getResult()) {
            ArrayList<RWorkDoneSub> rows = bean.getRows();
            // The list is created on the first reply and then cleared and refilled, never
            // replaced, so the adapter built below stays bound to it.
            if (acts == null) {
                acts = new ArrayList<>();
            }
            acts.clear();
            acts.addAll(rows);
            // The adapter is built only once; later replies just notify it that the list changed.
            if (adapter == null) {
                adapter = new StageWorkActAdapter(mActivity, acts);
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
        // Taps on any header rows are ignored and positions are shifted by the header count before
        // the adapter is read; existing entries open with type 1.
        if (position >= l.getHeaderViewsCount()) {
            RWorkDoneSub act = ((RWorkDoneSub) adapter.getItem(position - l
                    .getHeaderViewsCount()));
            StageWorkDetailActivity.newInstance(this, StageWorkDetailActivity.class, new
                    BaseParams().setItem(act).setType(1).setFrom(from), 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with request code 1 reloads; super is called only for RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {//保存操作直接刷新列表
            if (requestCode == 1) {
                volleyPost();
            }
            super.onActivityResult(requestCode, resultCode, data);
        }

    }
}
