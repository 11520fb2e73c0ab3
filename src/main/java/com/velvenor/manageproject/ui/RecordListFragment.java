/*
 * Fetches and shows the recordings of one recorder. getparameters takes the recorder account from
 * the remark slot of mBaseParams, and resolveResponse parses BaseOriginal rows into the records
 * list. The adapter is built around that list once and notified after each load.
 */
package com.velvenor.manageproject.ui;

import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.manageproject.adapter.RecordListAdapter;
import com.velvenor.manageproject.base.BaseListFragment;
import com.velvenor.manageproject.base.BaseOriginal;
import com.velvenor.manageproject.entity.RecordFile;
import com.velvenor.manageproject.utils.ParamsNotEmpty;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 录像列表: the recordings the server knows for one recorder (devIdno = the recorder's account),
 * alarm recordings in red.
 */
public class RecordListFragment extends BaseListFragment {
    private ArrayList<RecordFile> records;
    private RecordListAdapter adapter;

    @Override
    public void initData() {
        super.initData();
        records = new ArrayList<>();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setTitleCustom("录像列表");
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/projectManagement/standard/nvr/rNvrIfo/getRecordList.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty p = new ParamsNotEmpty();
        // Missing params give a null devIdno instead of throwing.
        p.put("devIdno", mBaseParams == null ? null : mBaseParams.getRemark());
        return p.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        BaseOriginal<RecordFile> original = new Gson().fromJson(response,
                new TypeToken<BaseOriginal<RecordFile>>() {
                }.getType());
        // The same list is cleared and refilled; a null body or null rows leaves it empty.
        records.clear();
        if (original != null && original.getRows() != null) {
            records.addAll(original.getRows());
        }
        // The first response creates and sets the adapter; every response then notifies it.
        if (adapter == null) {
            adapter = new RecordListAdapter(mActivity, records);
            setListAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
    }
}
