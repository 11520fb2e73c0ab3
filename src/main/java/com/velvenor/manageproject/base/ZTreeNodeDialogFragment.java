/*
 * Fetches a dictionary tree from a fixed server path and shows the returned nodes by name in a
 * dialog. initData picks up ZTreeNodeParams from mBaseParams, getparameters turns them into
 * request fields, and resolveResponse parses the JSON array into ZTreeNode objects.
 */
package com.velvenor.manageproject.base;

import com.google.gson.Gson;
import com.velvenor.manageproject.utils.ParamsNotEmpty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class ZTreeNodeDialogFragment extends BaseNetworkNewDialogFragment<ZTreeNode> {
    private ZTreeNodeParams mParams;

    @Override
    public void initData() {
        super.initData();
        // Falls back to empty ZTreeNodeParams, so getparameters never dereferences a null mParams.
        if (mBaseParams instanceof ZTreeNodeParams) {
            mParams = (ZTreeNodeParams) mBaseParams;
        } else {
            mParams = new ZTreeNodeParams();
        }

    }

    @Override
    public String getUrl() {
        return "/ZTree/TreeNodeData/getDictionaryTree.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        // The four values go through ParamsNotEmpty, and only the map it produces is sent.
        ParamsNotEmpty parameters = new ParamsNotEmpty();
        parameters.put("memCode", mParams.getMemberCode());
        parameters.put("dictFlg", mParams.getDictFlg());
        parameters.put("textField3", mParams.getTextField3());
        parameters.put("textField2", mParams.getTextField2());
        return parameters.getParams();
    }

    @Override
    public ArrayList<ZTreeNode> resolveResponse(String response) {
        Gson gson = new Gson();
        // The response must be a top-level JSON array of node objects whose keys match ZTreeNode
        // field names.
        ZTreeNode[] apiResponse = gson.fromJson(response, ZTreeNode[].class);
        // Wrapped in a new ArrayList because Arrays.asList returns a fixed-size view that cannot
        // grow.
        return new ArrayList<>(Arrays.asList(apiResponse));
    }

    @Override
    protected String showName(ZTreeNode entity) {
        return entity.getName();
    }

}
