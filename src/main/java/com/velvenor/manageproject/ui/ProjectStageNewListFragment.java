/*
 * Shows a project's stages as a collapsible tree list. It posts the current project id to a
 * stage-list endpoint and fills one shared list from the JSON reply. Tapping a stage's toggle
 * shows or hides its children in that same list. The adapter and this fragment hold the same
 * stages list, so every change is made in place and then followed by notifyDataSetChanged. A row
 * tap may open a progress registration screen, and an OK result from that screen reloads the list.
 */
package com.velvenor.manageproject.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.manageproject.adapter.ProjectStageNewListAdapter;
import com.velvenor.manageproject.base.BaseListFragment;
import com.velvenor.manageproject.base.BaseOriginal;
import com.velvenor.manageproject.base.BaseParams;
import com.velvenor.manageproject.base.CurrentProject;
import com.velvenor.manageproject.entity.ProjectStage;
import com.velvenor.manageproject.utils.MyStringUtil;
import com.velvenor.manageproject.utils.ParamsNotEmpty;
import com.velvenor.manageproject.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class ProjectStageNewListFragment extends BaseListFragment
        implements ProjectStageNewListAdapter.Callback{
    /**
     * Argument key for the ifECommit flag: newInstance stores it, initData reads it back, and
     * getparameters sends it unchanged.
     */
    public static final String EXTRA_IF_ECOMMIT=ProjectStageNewListFragment.class
            .getSimpleName()+".EXTRA_IFECOMMIT";
    /**
     * Backing list handed to the adapter; it is refilled in place rather than replaced, so the
     * adapter keeps seeing current data.
     */
    private ArrayList<ProjectStage> stages;
    private ProjectStageNewListAdapter adapter;
    /**
     * Origin value taken from the launching BaseParams and passed on to the registration screen.
     */
    private int from;
    private String ifECommit;


    @Override
    public void initData() {
        super.initData();
        // The arguments are expected to come from newInstance; without EXTRA_PARAMS the value is
        // null and getFrom throws, while the assert only checks this when assertions are enabled.
        mBaseParams=(BaseParams) getArguments().getSerializable(EXTRA_PARAMS);
    assert mBaseParams != null;
        from =mBaseParams.getFrom();
        ifECommit=getArguments().getString(EXTRA_IF_ECOMMIT);
    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {
        super.initView(v, savedInstanceState);
        setBack(true);
        setTitleCustom("\u9879\u76ee\u8fdb\u5ea6\u5217\u8868");
        mListview.setDividerHeight(0);
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/projectManagement/standard/project/ddProjectStageDefDate/appGetList.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty params=new ParamsNotEmpty();
        // Stages are fetched for the project held by the CurrentProject singleton, so that project
        // must be set before this fragment loads.
        params.put("projectId", CurrentProject.getInstance().getProject().getId());
        params.put("pCode", "All");
        params.put("ifECommit", ifECommit);
        return params.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        Gson gson=new Gson();
        BaseOriginal original = gson.fromJson(response, new TypeToken<BaseOriginal<ProjectStage>>() {}.getType());
        // A result of 1 marks success; any other result, or a reply that parses to null, shows the
        // failure toast and keeps the old list.
        if(original!=null&&1==original.getResult()){
            ArrayList<ProjectStage> tempStages=original.getRows();
            for(ProjectStage stage:tempStages){
                // ext2 sets the starting visibility: a value of 1, or the fallback 1 given to
                // toInt, shows the row. For example, ext2 "0" leaves the row's flag untouched
                // until its parent expands.
                if(MyStringUtil.toInt(stage.getExt2(),1)==1)stage.setVisibleMobile(true);
            }
            if(stages==null)stages=new ArrayList<>();
            stages.clear();
            stages.addAll(tempStages);

            // The adapter is built once around stages; later loads only refill the list and notify
            // the adapter.
            if (adapter == null) adapter = new ProjectStageNewListAdapter(mActivity,stages, this);
            setListAdapter(adapter);
            adapter.notifyDataSetChanged();
        }else{
            ToastUtil.showToast("\u83b7\u53d6\u5217\u8868\u5931\u8d25!");
        }
    }

    /**
     * If the clicked stage is marked expanded, every other stage whose code starts with its code
     * is collapsed and hidden; otherwise only stages whose parent code equals its code are shown.
     * Example: with stages 01, 0101 and 010101, clicking an expanded 01 hides 0101 and 010101,
     * while clicking a collapsed 01 shows only 0101.
     */
    @Override
    public void onStageClick(ProjectStage stage) {
        ArrayList<ProjectStage> tempStages=new ArrayList<>(stages);
        ArrayList<ProjectStage> tempStagesForAdapter=new ArrayList<>();
        for (ProjectStage tempStage : tempStages) {
            if (stage.isExpandMobile()){//展开
                if(tempStage.getStageCode().startsWith(stage.getStageCode())
                        &&!MyStringUtil.isEqual(tempStage.getStageCode(),stage.getStageCode())){
                    tempStage.setExpandMobile(false);
                    tempStage.setVisibleMobile(false);
                    tempStagesForAdapter.add(tempStage);
                }
            }else{//收起
                if( MyStringUtil.isEqual(tempStage.getPstageCode(),stage.getStageCode())){
                    tempStage.setVisibleMobile(true);
                    tempStagesForAdapter.add(tempStage);
                }
            }
        }
        // No match means the stage has no child rows, so its expanded flag stays as it was.
        if(tempStagesForAdapter.size()==0){
            ToastUtil.showToast("\u6ca1\u6709\u4e0b\u7ea7\u8282\u70b9!");
        }else{
            // tempStages holds the same objects in the same order, so the refill keeps the list
            // unchanged apart from the flags set above.
            stages.clear();
            stages.addAll(tempStages);
            stage.setExpandMobile(!stage.isExpandMobile());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Taps on header rows are ignored, and the position is shifted by the header count to
        // index into stages.
        if(position<l.getHeaderViewsCount())return;
        ProjectStage stage=stages.get(position-l.getHeaderViewsCount());
        // Only a stage whose ext5 is empty or "0" opens the registration screen, with request code
        // 1, the stage and the from value; any other stage goes straight to the base handling.
        if(MyStringUtil.isEmpty(stage.getExt5())||MyStringUtil.isEqual("0",stage.getExt5())){
            ProjectProgressRegistActivity.newInstance(this, ProjectProgressRegistActivity.class,
                    new BaseParams().setItem(stage).setFrom(from), 1);
        }
        super.onListItemClick(l, v, position, id);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result reloads the list through volleyPost, and the base class sees the
        // result only in that case.
        if (resultCode == Activity.RESULT_OK) {
            volleyPost();
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
    /**
     * Puts the params and the ifECommit flag in the fragment's arguments, where initData reads
     * them.
     */
    public static Fragment newInstance(BaseParams baseParams,String ifECommit) {
        Fragment fragment = new ProjectStageNewListFragment();
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_PARAMS, baseParams);
        args.putString(EXTRA_IF_ECOMMIT,ifECommit);
        fragment.setArguments(args);
        return fragment;
    }
}
