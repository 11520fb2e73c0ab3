/*
 * Shows the project type tree as a collapsible list under a header with a logo and a title. On
 * data init it requests the homepage config to fill that header, and falls back to a default image
 * and text on a network error, a zero result or any parse failure. The type list comes from its
 * own endpoint. Each node's extParam sets its starting state, and node clicks toggle children in
 * the shared nodes list. A row tap stores the chosen type on the current user and opens the
 * project list for it.
 */
package com.velvenor.manageproject.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.manageproject.R;
import com.velvenor.manageproject.adapter.ProjectTypeAdapter;
import com.velvenor.manageproject.base.BaseListFragment;
import com.velvenor.manageproject.base.BaseOriginal;
import com.velvenor.manageproject.base.BaseVolleyActivity;
import com.velvenor.manageproject.base.ZTreeNode;
import com.velvenor.manageproject.common.ApiConst;
import com.velvenor.manageproject.common.VolleyResponse;
import com.velvenor.manageproject.entity.AppHomepageconfig;
import com.velvenor.manageproject.utils.MyStringUtil;
import com.velvenor.manageproject.utils.ParamsNotEmpty;
import com.velvenor.manageproject.utils.PictureUtil;
import com.velvenor.manageproject.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

public class ProjectTypeListFragment extends BaseListFragment
        implements ProjectTypeAdapter.Callback{
    /**
     * Shared with the adapter and always refilled in place.
     */
    private ArrayList<ZTreeNode> nodes;
    private ProjectTypeAdapter adapter;

    /**
     * Header views bound in initView; the homepage config callback and showDefaultHeader both
     * write to them.
     */
    @BindView(R.id.iv_logo)ImageView mIvLogo;
    @BindView(R.id.tv_title)TextView  mTvTitle;

    @Override
    public void initData() {
        super.initData();
        requestHomepageConfig();
    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {
        super.initView(v, savedInstanceState);
        ButterKnife.bind(this, v);
        setBack(false);
        setTitleCustom("\u9879\u76ee\u5206\u7c7b");
        mListview.setDividerHeight(0);
    }

    @Override
    public String getUrl() {
        return "/ZTree/TreeNodeData/appGetProjectTypeList.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty params=new ParamsNotEmpty();
        return params.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        Gson gson=new Gson();
        BaseOriginal original = gson.fromJson(response, new TypeToken<BaseOriginal<ZTreeNode>>() {}.getType());
        // A failure reply, or one without rows, shows no types.
        ArrayList<ZTreeNode> rows=original == null || original.getRows() == null ? new ArrayList<ZTreeNode>() : original.getRows();

        // extParam sets the starting state: 1, or the fallback 1 given to toInt, makes a node
        // expanded and visible; 2 makes it visible but collapsed; any other value leaves both
        // flags untouched.
        for(ZTreeNode row:rows){
            int type= MyStringUtil.toInt(row.getExtParam(),1);
            if(type==1)row.setExpandMobile(true);
            if(type==1||type==2)row.setVisibleMobile(true);
        }
        if(nodes==null)nodes=new ArrayList<>();
        nodes.clear();
        nodes.addAll(rows);
        // The adapter is built once around nodes; later loads only notify it.
        if (adapter == null) adapter = new ProjectTypeAdapter(mActivity,nodes, this);
        setListAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Header rows are skipped, and the position is shifted by the header count to index into
        // nodes.
        if(position<l.getHeaderViewsCount())return;
        ZTreeNode node=nodes.get(position-l.getHeaderViewsCount());
        // The chosen type's customAttrs is stored on the current user and also passed to the
        // project list, which opens with request code 0.
        mCurrentUser.setProjectType(node.getCustomAttrs());
        BaseVolleyActivity.newInstance(this, ProjectListActivity.class,
                ProjectListActivity.createParams(node.getCustomAttrs()), 0);
    }

    @Override
    protected int setCustomLayoutId() {
        return R.layout.fragment_project_type_list;
    }

    /**
     * An expanded node collapses and hides every other node whose customAttrs starts with its own;
     * a collapsed node shows the nodes whose pid equals its id. Example: an expanded node with
     * customAttrs "1" hides "12" and "123", while a collapsed node with id 5 shows only the nodes
     * with pid 5. The node's flag flips only when something matched.
     */
    @Override
    public void onNodeClick(ZTreeNode node) {
        ArrayList<ZTreeNode> tempNodes=new ArrayList<>();
        tempNodes.addAll(nodes);
        ArrayList<ZTreeNode> tempNodesForAdapter=new ArrayList<>();
        for (ZTreeNode node1 : tempNodes) {
            if (node.isExpandMobile()){//展开
                if(node1.getCustomAttrs().startsWith(node.getCustomAttrs())
                        &&!MyStringUtil.isEqual(node1.getCustomAttrs(),node.getCustomAttrs())){
                    node1.setExpandMobile(false);
                    node1.setVisibleMobile(false);
                    tempNodesForAdapter.add(node1);
                }
            }else{//收起
                if( MyStringUtil.isEqual(node1.getPid(),node.getId())){
                    node1.setVisibleMobile(true);
                    tempNodesForAdapter.add(node1);
                }
            }
        }
        // No match means the node has no children, so its flag stays unchanged.
        if(tempNodesForAdapter.size()==0){
            ToastUtil.showToast("\u6ca1\u6709\u4e0b\u7ea7\u8282\u70b9!");
        }else{
            nodes.clear();
            nodes.addAll(tempNodes);
            node.setExpandMobile(!node.isExpandMobile());
            adapter.notifyDataSetChanged();
        }
    }

    private void requestHomepageConfig() {
        String url=ApiConst.getUrl("/velvenorUI/homepageconfig/standard/homepagemanage/appHomepageConfig/appGetList.ht");
        ParamsNotEmpty params=new ParamsNotEmpty();
        // Posted through the hosting activity's volleyPost with an empty parameter set; each path
        // through both callbacks leaves the header filled.
        mActivity.volleyPost(url, params.getParams(), new VolleyResponse() {
            @Override
            public void onVolleyError(VolleyError e) {
                showDefaultHeader();
            }

            @Override
            public void onVolleyResponse(String response) throws JSONException {
                try {
                    Gson gson = new Gson();
                    BaseOriginal original = gson.fromJson(response, new TypeToken<BaseOriginal<AppHomepageconfig>>() {}.getType());
                    // A result of 0 shows the defaults; any other result is read as a single
                    // config object from getData.
                    if (original.getResult() == 0) {
                        showDefaultHeader();
                    } else {
                        AppHomepageconfig config= (AppHomepageconfig) original.getData();
                        // The image path is loaded into the logo with default_image as the
                        // placeholder, and the title shows the config's forwardPath.
                        PictureUtil.loadImage(config.getImgPath(),mIvLogo,0, R.drawable.default_image,0);
                        mTvTitle.setText(config.getForwardPath());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showDefaultHeader();
                }
            }
        });
    }

    /**
     * Fallback header: the default image and the projectTypeTitle string.
     */
    protected void showDefaultHeader() {
        mIvLogo.setImageResource(R.drawable.default_image);
        mTvTitle.setText(R.string.projectTypeTitle);
    }
}
