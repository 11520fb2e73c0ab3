/*
 * Lists the current project's remaining-material records and opens the detail screen to view one
 * or register a new one. getUrl and getparameters describe the list request, and resolveResponse
 * takes the reply and refills the list shared with the adapter. Type 1 makes the list read-only:
 * the add button is hidden and items open with the read-only flag, so the detail screen offers no
 * alter or delete. When a detail screen returns RESULT_OK, this screen reports RESULT_OK to its
 * own caller and reloads.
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
import com.velvenor.manageproject.adapter.RemainMaterialAdapter;
import com.velvenor.manageproject.base.BaseListFragment;
import com.velvenor.manageproject.base.BaseOriginal;
import com.velvenor.manageproject.base.BaseVolleyActivity;
import com.velvenor.manageproject.base.CurrentProject;
import com.velvenor.manageproject.entity.RemainMaterialDetailParams;
import com.velvenor.manageproject.entity.SurplusMaterial;
import com.velvenor.manageproject.utils.ParamsNotEmpty;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 剩余材料
 */

public class RemainMaterialListFragment extends BaseListFragment {


    private ArrayList<SurplusMaterial> materials;
    private RemainMaterialAdapter adapter;
    /**
     * True for type 1; hides the add button and is passed to the detail screen as its read-only
     * flag.
     */
    private boolean readOnly;

    @Override
    public void initData() {
        super.initData();
        readOnly = mBaseParams.getType() == 1;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setTitleCustom("剩余材料");

        mListview.setDividerHeight(0);

        FloatingActionButton fb = getFamButton();
        fb.setVisibility(readOnly ? View.GONE : View.VISIBLE);
        fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // New record: detail type 2 with no item, under request code 2.
                RemainMaterialDetailParams params = new RemainMaterialDetailParams(null, 2, false);
                BaseVolleyActivity.newInstance(RemainMaterialListFragment.this, RemainMaterialDetailActivity.class,
                        params, 2);
            }
        });
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/projectManagement/standard/projectMaterialManage/surplusMaterial/getList.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("projectId", CurrentProject.getInstance().getProject().getId());
        return params.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        // The list and adapter are created once and the adapter keeps that same list. Clearing and
        // refilling it, then notifying, redraws the rows without building a new adapter.
        BaseOriginal<SurplusMaterial> original = new Gson().fromJson(response, new TypeToken<BaseOriginal<SurplusMaterial>>() {
        }.getType());

        ArrayList<SurplusMaterial> materialsTemp = original.getRows();
        if (materials == null) {
            materials = new ArrayList<>();
        }
        if (adapter == null) {
            adapter = new RemainMaterialAdapter(mActivity, materials);
        }
        materials.clear();

        materials.addAll(materialsTemp);

        setListAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Header rows are ignored and positions are shifted by the header count: with one header,
        // position 3 opens materials.get(2).
        if (position >= l.getHeaderViewsCount()) {

            RemainMaterialDetailActivity.newInstance(this, RemainMaterialDetailActivity.class,
                    new RemainMaterialDetailParams(materials.get(position - l.getHeaderViewsCount()),
                            1, readOnly), 1);
            super.onListItemClick(l, v, position, id);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 (detail) and request 2 (register) are handled alike.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                mActivity.setResult(Activity.RESULT_OK);
                //如果有更新，刷新列表
                volleyPost();
            }
            if (requestCode == 2) {
                mActivity.setResult(Activity.RESULT_OK);
                //如果有更新，刷新列表
                volleyPost();
            }
        }
    }


}
