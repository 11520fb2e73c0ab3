/*
 * Shows the material totals for the current project. getUrl and getparameters describe the
 * request, scoped by project id, and resolveResponse parses the reply into MaterialSupply rows.
 * Those rows are kept in one reused list that backs a MaterialCountListAdapter.
 */
package com.velvenor.manageproject.ui;

import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.manageproject.base.BaseListFragment;
import com.velvenor.manageproject.base.BaseOriginal;
import com.velvenor.manageproject.base.CurrentProject;
import com.velvenor.manageproject.entity.MaterialSupply;
import com.velvenor.manageproject.utils.ParamsNotEmpty;
import com.velvenor.manageproject.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 物料清单列表的Fragment
 */
public class MaterialCountListFragment extends BaseListFragment {

    private ArrayList<MaterialSupply> materials;
    private MaterialCountListAdapter adapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A divider height of zero removes the separator lines between rows.
        mListview.setDividerHeight(0);
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/projectManagement/standard/projectMaterialManage/projectMaterial/collectMaterial.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty p = new ParamsNotEmpty();
        // A current project must be set in CurrentProject before this runs, because its id is read
        // here.
        p.put("projectId", CurrentProject.getInstance().getProject().getId());
        return p.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        Gson gson = new Gson();
        BaseOriginal bo = gson.fromJson(response
                , new TypeToken<BaseOriginal<MaterialSupply>>() {
                }.getType());
        // A null reply or any result other than 1 shows a failure toast and leaves the list
        // already shown unchanged.
        if (bo == null || 1 != bo.getResult()) {
            ToastUtil.showToast("获取列表失败!");
            return;
        }
        ArrayList<MaterialSupply> rows = bo.getRows();
        // The same list object is kept and refilled, so the adapter, which holds a reference to
        // it, always sees the newest rows. The first successful reply creates and attaches the
        // adapter; later replies only notify it.
        if (materials == null) {
            materials = new ArrayList<>();
        }
        materials.clear();
        materials.addAll(rows);
        if (adapter == null) {
            adapter = new MaterialCountListAdapter(mActivity, materials);
            setListAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
