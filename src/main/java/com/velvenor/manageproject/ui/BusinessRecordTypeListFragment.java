/*
 * Lists the published business record types of the current project and opens the record list for a
 * tapped type. The request filters on the base params' remark, sent as alias. Each reply replaces
 * the whole list, with no paging. A tap passes the node and the select mode on with request code
 * 1, and a RESULT_OK coming back posts the same request again so the list shows the changes.
 */
package com.velvenor.manageproject.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.manageproject.R;
import com.velvenor.manageproject.adapter.BusinessRecordTypeAdapter;
import com.velvenor.manageproject.base.BaseListFragment;
import com.velvenor.manageproject.base.BaseOriginal;
import com.velvenor.manageproject.base.BaseVolleyActivity;
import com.velvenor.manageproject.base.CurrentProject;
import com.velvenor.manageproject.base.ZTreeNode;
import com.velvenor.manageproject.utils.ParamsNotEmpty;

import java.util.ArrayList;
import java.util.HashMap;

public class BusinessRecordTypeListFragment extends BaseListFragment {
    private BusinessRecordTypeAdapter adapter;
    private ArrayList<ZTreeNode> nodeList;

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected int setCustomLayoutId() {
        return R.layout.fragment_business_record_type_list;
    }

    @Override
    public void initView(View view, Bundle bundle) {
        super.initView(view, bundle);
        setTitleCustom(this.mBaseParams.getTitle());
        this.mListview.setDividerHeight(0);
    }

    @Override
    public String getUrl() {
        return "/ZTree/TreeNodeData/getsbusinessconfigmain.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty paramsNotEmpty = new ParamsNotEmpty();
        paramsNotEmpty.put("dataStatus", "publish");
        paramsNotEmpty.put("projectId", CurrentProject.getInstance().getProject().getId());
        paramsNotEmpty.put("alias", this.mBaseParams.getRemark());
        return paramsNotEmpty.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        // The adapter keeps the nodeList object it was given, so the list is cleared and refilled
        // in place rather than replaced. An empty reply leaves an empty list on screen.
        ArrayList<ZTreeNode> rows = ((BaseOriginal) new Gson().fromJson(response, new TypeToken<BaseOriginal<ZTreeNode>>() {
        }.getType())).getRows();
        if (this.nodeList == null) {
            this.nodeList = new ArrayList<>();
        }
        this.nodeList.clear();
        this.nodeList.addAll(rows);
        if (this.adapter == null) {
            this.adapter = new BusinessRecordTypeAdapter(this.mActivity, this.nodeList);
        }
        setListAdapter(this.adapter);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
        if (position >= listView.getHeaderViewsCount()) {
            ZTreeNode zTreeNode = this.nodeList.get(position - listView.getHeaderViewsCount());
            // Type 1 stays select mode on the next screen; any other type opens the record list in
            // mode 3 through buildParamsFromNode.
            boolean isSelectMode = this.mBaseParams.getType() == 1;
            BaseVolleyActivity.newInstance(this, BusinessRecordListActivity.class, BusinessRecordListActivity.buildParamsFromNode(zTreeNode, isSelectMode), 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is started from this screen. The record list reports RESULT_OK after
        // its own changes, which triggers this reload.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            volleyPost();
        }
    }
}
