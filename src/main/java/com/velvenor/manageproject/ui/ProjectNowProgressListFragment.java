/*
 * Shows the live progress of the project held by CurrentProject as a list of stage records, with
 * an overall-rate header above the list and a material-delivery footer below it. The main list
 * request uses getUrl and getparameters, and its reply lands in resolveResponse. initData adds two
 * more posts through mActivity.volleyPost, whose callbacks write into the header and footer views.
 * Those views are created in initView by addHeader and addFooter, and the callbacks expect these
 * fields to be set before a reply arrives. All three requests send the same projectId.
 */
package com.velvenor.manageproject.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.manageproject.R;
import com.velvenor.manageproject.base.BaseListFragment;
import com.velvenor.manageproject.base.BaseOriginal;
import com.velvenor.manageproject.base.CurrentProject;
import com.velvenor.manageproject.common.ApiConst;
import com.velvenor.manageproject.common.VolleyResponse;
import com.velvenor.manageproject.entity.ProjectRate;
import com.velvenor.manageproject.entity.RMaterialAheadList;
import com.velvenor.manageproject.entity.StageRecord;
import com.velvenor.manageproject.utils.MyStringUtil;
import com.velvenor.manageproject.utils.ParamsNotEmpty;
import com.velvenor.manageproject.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class ProjectNowProgressListFragment extends BaseListFragment {
    private TextView rateText;
    private ProgressBar progressBar;
    private TextView materialText;
    private ArrayList<StageRecord> stageRecords;
    private ProjectNowProgressAdapter adapter;

    @Override
    public String getUrl() {
        return "/velvenorUI/projectManagement/standard/project/projectStoreEvent/appGetListNow.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("projectId", CurrentProject.getInstance().getProject().getId());
        return params.getParams();
    }

    @Override
    protected String setEmptyText() {
        return "--项目暂未开展,无实时进度--";
    }

    @Override
    public void initData() {
        super.initData();
        loadRate();
        loadMaterials();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // A divider height of zero joins the rows, header and footer without gaps.
        mListview.setDividerHeight(0);
        addHeader(savedInstanceState);
        addFooter(savedInstanceState);
    }

    private void addHeader(Bundle savedInstanceState) {
        // The view is inflated with a null parent because addHeaderView attaches it; the header
        // reuses the tv_stageName id for its rate text.
        View view = getLayoutInflater(savedInstanceState).inflate(R.layout.item_project_rate, null,
                false);
        rateText = (TextView) view.findViewById(R.id.tv_stageName);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_horizontal);
        mListview.addHeaderView(view);
    }

    private void addFooter(Bundle savedInstanceState) {
        View view = getLayoutInflater(savedInstanceState).inflate(R.layout.item_stage_record_footer,
                null, false);
        materialText = (TextView) view.findViewById(R.id.tv_materialPurchase);
        mListview.addFooterView(view);
    }

    private void loadRate() {
        String url = ApiConst.getUrl("/velvenorUI/projectManagement/standard/project/ddProjectStageDefDate/getFinisheRate.ht");
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("projectId", CurrentProject.getInstance().getProject().getId());
        mActivity.volleyPost(url, params.getParams(), new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) {
                Gson gson = new Gson();
                BaseOriginal<ProjectRate> baseOriginal = gson.fromJson(response, new TypeToken<BaseOriginal<ProjectRate>>() {
                }.getType());
                // On a reply with result 1, RATERESULT must be integer text: "45" shows "整体进度:
                // 45%" and sets the bar to 45, while text such as "45.5" makes Integer.valueOf
                // throw.
                if (baseOriginal != null && 1 == baseOriginal.getResult()) {
                    rateText.setText(MyStringUtil.concat("整体进度:  ",
                            baseOriginal.getData().getRATERESULT(), "%"));
                    progressBar.setProgress(Integer.valueOf(baseOriginal.getData().getRATERESULT()));
                }
            }

            // After a network failure the header keeps its inflated state and no message is shown.
            @Override
            public void onVolleyError(VolleyError volleyError) {
                //do nothing
            }
        });
    }

    private void loadMaterials() {
        String url = ApiConst.getUrl("/velvenorUI/projectManagement/standard/project/rMaterialAheadList/getByProjectId.ht");
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("projectId", CurrentProject.getInstance().getProject().getId());
        mActivity.volleyPost(url, params.getParams(), new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) {
                Gson gson = new Gson();
                BaseOriginal<RMaterialAheadList> base = gson.fromJson(response,
                        new TypeToken<BaseOriginal<RMaterialAheadList>>() {
                        }.getType());
                if (base != null && 1 == base.getResult()) {
                    String materialInfo = buildMaterialText(base.getRows());
                    // An empty material text shows the "not yet on site" placeholder rather than
                    // leaving the footer blank.
                    if (MyStringUtil.isEmpty(materialInfo)) {
                        materialText.setText("--实际未到场--");
                    } else {
                        materialText.setText(materialInfo);
                    }
                } else {
                    // A toast appears only for a parsed reply whose result is not 1; a network
                    // error is ignored below.
                    ToastUtil.showToast("获取主材失败!");
                }
            }

            @Override
            public void onVolleyError(VolleyError volleyError) {
                //do nothing
            }
        });
    }

    /**
     * Builds one line per material: type and name, the required amount with its unit, then the
     * delivered amount with its unit. The "" + turns each amount into text for concat, and the
     * final newline is cut off.
     */
    private String buildMaterialText(ArrayList<RMaterialAheadList> rows) {
        StringBuilder builder = new StringBuilder();
        for (RMaterialAheadList aheadList : rows) {
            builder.append(MyStringUtil.concat(aheadList.getMtype(), aheadList.getMaterialName(),
                    "  需求量 ", "" + aheadList.getMnumber(), aheadList.getMunit(),
                    ",已到货", "" + aheadList.getRealnumber(), aheadList.getMunit())).append("\n");
        }
        return MyStringUtil.substring(builder.toString(), 0, builder.length() - 1);
    }

    @Override
    public void resolveResponse(String response) {
        Gson gson = new Gson();
        BaseOriginal<StageRecord> baseOriginal = gson.fromJson(response,
                new TypeToken<BaseOriginal<StageRecord>>() {
                }.getType());
        if (baseOriginal != null && 1 == baseOriginal.getResult()) {
            ArrayList<StageRecord> rows = baseOriginal.getRows();
            // The list and the adapter are created only on the first successful reply. Later
            // replies refill the same list the adapter was given and ask it to redraw.
            if (stageRecords == null) {
                stageRecords = new ArrayList<>();
            }
            stageRecords.clear();
            stageRecords.addAll(rows);
            if (adapter == null) {
                adapter = new ProjectNowProgressAdapter(mActivity, stageRecords);
                this.setListAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        } else {
            // A failed or unparsable reply keeps the rows already on screen.
            ToastUtil.showToast("获取实时进度失败!");
        }
    }
}
