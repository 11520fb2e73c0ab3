/*
 * Lists the arrivals of one material plan and opens them for viewing or adding. initData reads the
 * plan and from out of mBaseParams, and getUrl with getparameters builds the query filtered by the
 * current project id and the plan id. resolveResponse refills the shared supplies list that both
 * the adapter and row clicks read. Detail and add screens are started for a result with type 1 or
 * 2. An OK result from either passes RESULT_OK up to this screen's caller and reloads the list
 * with volleyPost.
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
import com.velvenor.manageproject.adapter.MaterialSupplyListAdapter;
import com.velvenor.manageproject.base.BaseListFragment;
import com.velvenor.manageproject.base.BaseOriginal;
import com.velvenor.manageproject.base.BaseParams;
import com.velvenor.manageproject.base.BaseVolleyActivity;
import com.velvenor.manageproject.base.CurrentProject;
import com.velvenor.manageproject.entity.MaterialSupply;
import com.velvenor.manageproject.entity.RMaterialAheadList;
import com.velvenor.manageproject.utils.ParamsNotEmpty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

/**
 * 主材供应: the arrivals registered against one material plan. From 1 (the registering side) may
 * add arrivals; rows open the arrival's detail with the same from.
 */
public class MaterialSupplyListFragment extends BaseListFragment {
    /**
     * Request codes for opening an existing arrival and for adding one; onActivityResult treats
     * both the same way.
     */
    private static final int REQUEST_DETAIL = 1;
    private static final int REQUEST_ADD = 2;
    private RMaterialAheadList plan;
    private int from;
    private ArrayList<MaterialSupply> supplies;
    private MaterialSupplyListAdapter adapter;

    @Override
    public void initData() {
        super.initData();
        // Falls back to an empty plan when the item is missing or of another type, so plan is
        // never null for the query or for new arrivals.
        plan = mBaseParams.getItem() instanceof RMaterialAheadList ? (RMaterialAheadList) mBaseParams.getItem() : new RMaterialAheadList();
        from = mBaseParams.getFrom();
        supplies = new ArrayList<>();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setTitleCustom("主材供应");
        FloatingActionButton fab = getFamButton();
        // Only from 1 shows the add button; the listener below is attached either way but cannot
        // be reached while the button is gone.
        fab.setVisibility(from == 1 ? View.VISIBLE : View.GONE);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is made here so photos can be attached before the first save.
                MaterialSupply supply = new MaterialSupply();
                supply.setId(UUID.randomUUID().toString());
                // Links the new arrival to this plan before the detail screen opens. Type 2 marks
                // it as new, while row clicks use type 1.
                supply.setPlanId(plan.getId());
                BaseVolleyActivity.newInstance(MaterialSupplyListFragment.this, MaterialSupplyDeatailActivity.class,
                        new BaseParams().setItem(supply).setFrom(from).setType(2), REQUEST_ADD);
            }
        });
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/projectManagement/standard/projectMaterialManage/projectMaterial/appGetList.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty p = new ParamsNotEmpty();
        p.put("projectId", CurrentProject.getInstance().getProject().getId());
        p.put("planId", plan.getId());
        return p.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        BaseOriginal<MaterialSupply> original = new Gson().fromJson(response,
                new TypeToken<BaseOriginal<MaterialSupply>>() {
                }.getType());
        // The list object is kept and refilled, never replaced, so the instance given to the
        // adapter's constructor stays the one onListItemClick indexes. A null body or null rows
        // leaves it empty.
        supplies.clear();
        if (original != null && original.getRows() != null) {
            supplies.addAll(original.getRows());
        }
        // The adapter is built on the first response only; every response, the first included,
        // then notifies it.
        if (adapter == null) {
            adapter = new MaterialSupplyListAdapter(mActivity, supplies);
            setListAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Positions count header views first, so a header click is ignored. With one header,
        // position 3 maps to supplies index 2.
        if (position >= l.getHeaderViewsCount()) {
            MaterialSupply supply = supplies.get(position - l.getHeaderViewsCount());
            BaseVolleyActivity.newInstance(this, MaterialSupplyDeatailActivity.class,
                    new BaseParams().setItem(supply).setFrom(from).setType(1), REQUEST_DETAIL);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A saved, edited or deleted arrival changes the plan list's totals as well.
        if (resultCode == Activity.RESULT_OK && (requestCode == REQUEST_DETAIL || requestCode == REQUEST_ADD)) {
            // Sets the hosting activity's result so its opener learns of the change when this
            // screen closes, then reloads the arrivals.
            mActivity.setResult(Activity.RESULT_OK);
            volleyPost();
        }
    }
}
