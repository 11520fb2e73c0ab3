/*
 * Lists the NVR records of the current project visible to the signed-in member, and routes a
 * tapped record by its inform type code. getUrl and getparameters describe the request, and
 * resolveResponse parses the JSON reply into nvrList. "HKWatchDog" and "HKLawMeter" records open
 * MonitorInitDialogFragment, "lawMeter" records open LawRecorderDetailActivity, and any other code
 * only shows a toast.
 */
package com.velvenor.manageproject.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velvenor.manageproject.adapter.MonitorListAdapter;
import com.velvenor.manageproject.base.BaseListFragment;
import com.velvenor.manageproject.base.BaseVolleyActivity;
import com.velvenor.manageproject.base.CurrentProject;
import com.velvenor.manageproject.base.CurrentUser;
import com.velvenor.manageproject.entity.RNvrIfo;
import com.velvenor.manageproject.entity.RNvrIfoListOriginal;
import com.velvenor.manageproject.utils.DialogUtil;
import com.velvenor.manageproject.utils.MyStringUtil;
import com.velvenor.manageproject.utils.ParamsNotEmpty;
import com.velvenor.manageproject.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class MonitorListFragment extends BaseListFragment {

    private ArrayList<RNvrIfo> nvrList;
    private MonitorListAdapter adapter;

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setTitleCustom("视频监控");
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/projectManagement/standard/nvr/rNvrIfo/getList.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty params = new ParamsNotEmpty();
        // Filters by the current project id and the signed-in member's code.
        params.put("projectId", CurrentProject.getInstance().getProject().getId());
        params.put("partMember", CurrentUser.newInstance(mActivity).getMemberCode());
        return params.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        // Gson maps the whole reply to RNvrIfoListOriginal, and its rows become the list content.
        RNvrIfoListOriginal ifoList = new Gson().fromJson(response, RNvrIfoListOriginal.class);
        if (nvrList == null) {
            nvrList = new ArrayList<>();
        }
        // The list object is kept and refilled rather than replaced. The adapter is built from it
        // on the first response and only notified on later ones.
        nvrList.clear();
        nvrList.addAll(ifoList.getRows());
        if (adapter == null) {
            adapter = new MonitorListAdapter(mActivity, nvrList);
            setListAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // Header rows are skipped and the position is shifted by their count; for example, with
        // one header, position 3 maps to nvrList index 2.
        if (position >= l.getHeaderViewsCount()) {
            RNvrIfo ifo = nvrList.get(position - l.getHeaderViewsCount());
            // Both SDK device codes lead to the same login dialog, which receives the tapped
            // record as its params item.
            if (MyStringUtil.isEqual("HKWatchDog", ifo.getInformTypeCode())) {
                DialogUtil.showDialog(mActivity,
                        MonitorInitDialogFragment.newInstance(MonitorInitDialogFragment.createParams(ifo),
                                new MonitorInitDialogFragment()), "");
            } else if (MyStringUtil.isEqual("HKLawMeter", ifo.getInformTypeCode())) {
                DialogUtil.showDialog(mActivity,
                        MonitorInitDialogFragment.newInstance(MonitorInitDialogFragment.createParams(ifo),
                                new MonitorInitDialogFragment()), "");
            } else if (MyStringUtil.isEqual("lawMeter", ifo.getInformTypeCode())) {
                BaseVolleyActivity.newInstance(this, LawRecorderDetailActivity.class, LawRecorderDetailActivity.createParams(ifo), 0);
            } else {
                ToastUtil.showToast("未找到设备类型!");
            }
        }
    }
}
