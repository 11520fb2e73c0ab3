package com.velvenor.manageproject.ui;

import android.support.v4.app.Fragment;

import com.velvenor.manageproject.base.BaseFragment;
import com.velvenor.manageproject.base.BaseParams;
import com.velvenor.manageproject.base.SingleFragmentActivity;
import com.velvenor.manageproject.base.ZTreeNode;

public class BusinessRecordListActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        // The fragment reads the same mBaseParams, so the type and item set by the builders below
        // reach it unchanged.
        return BaseFragment.newInstance(this.mBaseParams, new BusinessRecordListFragment());
    }

    /**
     * Type 1 puts BusinessRecordListFragment into select mode, which hides the add button and
     * carries the flag into the detail screen. Any other value, here 3, gives the normal mode.
     */
    public static BaseParams buildParamsFromNode(ZTreeNode zTreeNode, boolean selectMode) {
        BaseParams baseParams = new BaseParams();
        baseParams.setItem(zTreeNode);
        baseParams.setType(selectMode ? 1 : 3);
        return baseParams;
    }

    /**
     * The fields are packed into a ZTreeNode because the list fragment reads only that. The name
     * becomes the title, and dictFlag and mainId are sent under those names.
     */
    public static BaseParams buildParamsFromFields(String name, String dictFlag, boolean selectMode, String mainId) {
        BaseParams baseParams = new BaseParams();
        ZTreeNode zTreeNode = new ZTreeNode();
        zTreeNode.setName(name);
        zTreeNode.setCustomAttrs(dictFlag);
        zTreeNode.setDutyCode(mainId);
        baseParams.setItem(zTreeNode);
        baseParams.setType(selectMode ? 1 : 3);
        return baseParams;
    }
}
