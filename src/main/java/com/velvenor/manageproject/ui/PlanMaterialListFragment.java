/*
 * Lists the material entry plans of one project stage, the ddProjectStageDefDate passed as the
 * item in mBaseParams, requesting them by project id and plan id. Parsed rows refill a list that
 * the adapter keeps using across loads. A tap opens PlanMaterialDetailActivity for that item in
 * type 1 (read-only) with request code 1. An OK result for request code 1 or 2 reloads the list.
 */
package com.velvenor.manageproject.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.manageproject.adapter.PlanMaterialAdapter;
import com.velvenor.manageproject.base.BaseListFragment;
import com.velvenor.manageproject.base.BaseOriginal;
import com.velvenor.manageproject.base.CurrentProject;
import com.velvenor.manageproject.entity.PlanMaterialDetailParams;
import com.velvenor.manageproject.entity.RMaterialAheadList;
import com.velvenor.manageproject.entity.ddProjectStageDefDate;
import com.velvenor.manageproject.utils.ParamsNotEmpty;

import java.util.ArrayList;
import java.util.HashMap;

public class PlanMaterialListFragment extends BaseListFragment {
    private ddProjectStageDefDate stageDefDate;
    private PlanMaterialAdapter adapter;
    private ArrayList<RMaterialAheadList> materials;

    @Override
    public void initData() {
        super.initData();
        // A missing or mismatched item falls back to an empty stage, so getparameters always has
        // an object to read the plan id from.
        stageDefDate = (mBaseParams.getItem() instanceof ddProjectStageDefDate) ? (ddProjectStageDefDate) mBaseParams.getItem() : new ddProjectStageDefDate();

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setTitleCustom("材料/构件进场计划");
        mListview.setDividerHeight(0);

    }

    @Override
    public String getUrl() {
        return "/sampleUI/projectManagement/standard/project/rMaterialAheadList/appGetList.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("projectId", CurrentProject.getInstance().getProject().getId());
        // The planId sent to the server is the stage's id, which limits the list to that stage's
        // materials.
        params.put("planId", stageDefDate.getId());
        return params.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        Gson gson = new Gson();
        BaseOriginal<RMaterialAheadList> baseOriginal = gson.fromJson(response, new TypeToken<BaseOriginal<RMaterialAheadList>>() {
        }.getType());

        ArrayList<RMaterialAheadList> rows = baseOriginal.getRows();
        // The list and the adapter are built on the first response only. Later responses refill
        // the same list in place before notifyDataSetChanged.
        if (materials == null) {
            materials = new ArrayList<>();
        }
        materials.clear();
        materials.addAll(rows);
        if (adapter == null) {
            adapter = new PlanMaterialAdapter(mActivity, materials);
        }
        setListAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Header rows are skipped, and the position is shifted by the header count before the list
        // is indexed.
        if (position >= l.getHeaderViewsCount()) {
            RMaterialAheadList material = materials.get(position - l.getHeaderViewsCount());
            // The stage and the clicked material are both passed, and type 1 makes the detail
            // fragment read-only.
            PlanMaterialDetailActivity.newInstance(this, PlanMaterialDetailActivity.class, new PlanMaterialDetailParams(stageDefDate, material, 1), 1);
            super.onListItemClick(l, v, position, id);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode== Activity.RESULT_OK){
            if(requestCode==1){
                volleyPost();
            }
            // Request code 2 leads to the same reload as code 1.
            if(requestCode==2){
                volleyPost();
            }
        }
    }


}
