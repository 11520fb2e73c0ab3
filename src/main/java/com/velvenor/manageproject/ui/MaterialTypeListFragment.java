/*
 * Loads the specifications of one material and returns the one tapped. getparameters sends the id
 * from mBaseParams as materialId, and resolveResponse refills the types list shown by the adapter.
 * onListItemClick puts the chosen rMaterialTypeArea into the activity result and closes the
 * screen.
 */
package com.velvenor.manageproject.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.manageproject.adapter.MaterialTypeAdapter;
import com.velvenor.manageproject.base.BaseListFragment;
import com.velvenor.manageproject.base.BaseOriginal;
import com.velvenor.manageproject.entity.rMaterialTypeArea;
import com.velvenor.manageproject.utils.ParamsNotEmpty;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 物料规格选择: the specifications (rMaterialTypeArea) of the material whose id is in the params.
 */
public class MaterialTypeListFragment extends BaseListFragment {
    private ArrayList<rMaterialTypeArea> types;
    private MaterialTypeAdapter adapter;

    @Override
    public void initData() {
        super.initData();
        types = new ArrayList<>();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setTitleCustom("选择规格");
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/projectManagement/standard/wisdomSite/rMaterialTypeArea/appGetList.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty p = new ParamsNotEmpty();
        // Missing params give a null materialId instead of a NullPointerException.
        p.put("materialId", mBaseParams == null ? null : mBaseParams.getId());
        return p.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        BaseOriginal<rMaterialTypeArea> bo = new Gson().fromJson(response,
                new TypeToken<BaseOriginal<rMaterialTypeArea>>() {
                }.getType());
        // The same types list is cleared and refilled on each response, so the list and the click
        // index stay in step. A null body or null rows leaves it empty.
        types.clear();
        if (bo != null && bo.getRows() != null) {
            types.addAll(bo.getRows());
        }
        // The first response creates and sets the adapter; later ones only notify it.
        if (adapter == null) {
            adapter = new MaterialTypeAdapter(mActivity, types);
            setListAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Subtracts the header count and drops any position outside the data. For example, with
        // one header a click at position 0 gives -1 and returns without setting a result.
        int index = position - mListview.getHeaderViewsCount();
        if (index < 0 || index >= types.size()) {
            return;
        }
        // Both callers read the pick back under EXTRA_PARAMS.
        mActivity.setResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_PARAMS, types.get(index)));
        mActivity.finish();
    }
}
