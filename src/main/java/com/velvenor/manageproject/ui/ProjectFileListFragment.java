/*
 * Lists the current project's own files and offers each one for download. getparameters builds the
 * query from CurrentProject, and resolveResponse refills the files list behind the adapter. A row
 * click hands the file's name and path to an ExtraDownLoadDialogFragment shown with showDialog.
 */
package com.velvenor.manageproject.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.manageproject.adapter.ProjectFileAdapter;
import com.velvenor.manageproject.base.BaseListFragment;
import com.velvenor.manageproject.base.BaseOriginal;
import com.velvenor.manageproject.base.CurrentProject;
import com.velvenor.manageproject.entity.DdProjectSdefpropData;
import com.velvenor.manageproject.utils.ParamsNotEmpty;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 项目文件: the files stored for the current project itself, the attachments whose relationId is
 * the project id (the photos of records, which MyViewUtil saves with the project id as stageId
 * too, belong to their records and are left out). A row downloads the file and opens it.
 */
public class ProjectFileListFragment extends BaseListFragment {
    private ArrayList<DdProjectSdefpropData> files;
    private ProjectFileAdapter adapter;

    @Override
    public void initData() {
        super.initData();
        files = new ArrayList<>();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setTitleCustom("项目文件");
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/projectManagement/standard/project/ddProjectSdefpropData/getList.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty p = new ParamsNotEmpty();
        // CurrentProject must already hold a project; if getProject() returned null, this line
        // would throw before any request is sent.
        p.put("stageId", CurrentProject.getInstance().getProject().getId());
        p.put("relationId", CurrentProject.getInstance().getProject().getId());
        return p.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        BaseOriginal<DdProjectSdefpropData> original = new Gson().fromJson(response,
                new TypeToken<BaseOriginal<DdProjectSdefpropData>>() {
                }.getType());
        // Refilled in place; a missing body or missing rows leaves an empty list rather than stale
        // files.
        files.clear();
        if (original != null && original.getRows() != null) {
            files.addAll(original.getRows());
        }
        // notifyDataSetChanged runs on every response, the first included, after the adapter has
        // been set.
        if (adapter == null) {
            adapter = new ProjectFileAdapter(mActivity, files);
            setListAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Header rows are skipped, and the rest are shifted by the header count before indexing
        // files.
        if (position >= l.getHeaderViewsCount()) {
            DdProjectSdefpropData file = files.get(position - l.getHeaderViewsCount());
            // Nothing is fetched here; the dialog receives just the display name and the stored
            // path.
            showDialog(ExtraDownLoadDialogFragment.newInstance(file.getSdefpropName(), file.getSdefpropPath()));
        }
    }
}
