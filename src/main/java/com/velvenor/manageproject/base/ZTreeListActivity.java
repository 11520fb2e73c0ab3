/*
 * Hosts a single-fragment screen listing a selectable tree. createFragment wraps a
 * SimpleTreeListFragment of ZTreeNode through BaseListFragment.newInstance with mBaseParams.
 * getParams builds the SimpleTreeListParams that describe that tree: nodes are linked by id and
 * pid and shown by name.
 */
package com.velvenor.manageproject.base;

import android.support.v4.app.Fragment;

import com.velvenor.manageproject.utils.ParamsNotEmpty;

public class ZTreeListActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return BaseListFragment.newInstance(mBaseParams, new SimpleTreeListFragment<ZTreeNode>());
    }

    /**
     * 获取单必选 树的参数
     * itemClass=ZTreeNode.class
     * originalClass=ZTreeNodeListOriginal.class,
     * childField="id",
     * parentField="pid",
     * titleField="name",
     *
     * @param title       标题
     * @param url         请求地址
     * @param parameters  请求参数
     * @param isSingle    单选还是多选
     * @return 树的参数
     */
    public static BaseParams getParams(String title, String url, ParamsNotEmpty parameters, boolean isSingle) {
        // A fresh ZTreeNode serves as the item prototype for the list.
        SimpleTreeListParams params = new SimpleTreeListParams();
        params.setItem(new ZTreeNode());
        params.setChildField("id");
        params.setParentField("pid");
        params.setTitleField("name");
        params.setTitle(title);
        // Select type is set only for single choice; otherwise whatever default
        // SimpleTreeListParams holds is kept.
        if (isSingle) {
            params.setSelectType(1);
        }
        // The response is read through ZTreeNodeListOriginal; the caller's url and parameters are
        // stored unchanged.
        params.setClassOriginal(ZTreeNodeListOriginal.class);
        params.setUrl(url);
        params.setParamsNotEmpty(parameters);
        return params;
    }

}
