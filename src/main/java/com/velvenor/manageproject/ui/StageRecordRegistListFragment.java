/*
 * Lists the progress records of one project stage, without any start or finish form, and opens a
 * detail screen to view or add a record. initData reads the stage and the from flag; getUrl and
 * getparameters describe the list request keyed by stage id, and resolveResponse fills a list that
 * the adapter keeps. A detail screen opened with request code 1 that returns RESULT_OK makes the
 * list reload.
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
import com.velvenor.manageproject.adapter.StageRecordAdapter;
import com.velvenor.manageproject.base.BaseListFragment;
import com.velvenor.manageproject.base.BaseOriginal;
import com.velvenor.manageproject.base.BaseParams;
import com.velvenor.manageproject.entity.ProjectStage;
import com.velvenor.manageproject.entity.StageRecord;
import com.velvenor.manageproject.utils.MyDateUtil;
import com.velvenor.manageproject.utils.ParamsNotEmpty;
import com.velvenor.manageproject.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

public class StageRecordRegistListFragment extends BaseListFragment {

    /**
     * Falls back to a blank ProjectStage when the passed item is null or not a stage, so
     * stage.getId() is always callable.
     */
    private ProjectStage stage;
    private ArrayList<StageRecord> records;
    private StageRecordAdapter adapter;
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
        setTitleCustom("阶段进展");
        initListeners();
    }


    private void initListeners() {
        FloatingActionButton fampButton = getFamButton();
        // The add button is visible only when from is 1.
        fampButton.setVisibility(from == 1 ? View.VISIBLE : View.GONE);
        fampButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new record gets a fresh UUID, the stage id as mainId, the current user's
                // real name and the current time; type 2 and request code 1 let onActivityResult
                // reload after a save.
                StageRecord record = new StageRecord();
                record.setId(UUID.randomUUID().toString());
                record.setMainId(stage.getId());
                record.setRegStaffName(mCurrentUser.getRealName());
                record.setRegDate(MyDateUtil.formatDate(new Date(), "yyyy-MM-dd HH:mm"));
                StageRecordDetailActivity.newInstance(StageRecordRegistListFragment.this,
                        StageRecordDetailActivity.class,
                        new BaseParams().setItem(record).setType(2).setFrom
                                (from), 1);
            }
        });
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/projectManagement/standard/project/projectStoreEvent/appGetList.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty params = new ParamsNotEmpty();
        // Rows are selected by the stage id sent as mainId.
        params.put("mainId", stage.getId());
        return params.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        Gson gson = new Gson();
        BaseOriginal<StageRecord> bean = gson.fromJson(response, new TypeToken<BaseOriginal<StageRecord>>() {
        }.getType());
        if (bean != null && 1 == bean.getResult()) {
            ArrayList<StageRecord> rows = bean.getRows();
            // The list is created on the first reply and refilled in place afterwards, so the
            // adapter keeps seeing the same list.
            if (records == null) {
                records = new ArrayList<>();
            }
            records.clear();
            records.addAll(rows);
            // The adapter is built only once; later replies just notify it that the list changed.
            if (adapter == null) {
                adapter = new StageRecordAdapter(mActivity, records);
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
        // the adapter is read; existing records open with type 1.
        if (position >= l.getHeaderViewsCount()) {
            StageRecord record = ((StageRecord) adapter.getItem(position - l
                    .getHeaderViewsCount()));
            StageRecordDetailActivity.newInstance(this, StageRecordDetailActivity.class, new
                    BaseParams().setItem(record).setType(1).setFrom(from), 1);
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
