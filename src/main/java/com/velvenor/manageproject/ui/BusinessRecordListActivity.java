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
    public static BaseParams buildParamsFromNode(ZTreeNode zTreeNode, boolean z) {
        BaseParams baseParams = new BaseParams();
        baseParams.setItem(zTreeNode);
        baseParams.setType(z ? 1 : 3);
        return baseParams;
    }

    /**
     * The fields are packed into a ZTreeNode because the list fragment reads only that. The name
     * becomes the title, str2 is sent as dictFlag, and str3 is sent as mainId.
     */
    public static BaseParams buildParamsFromFields(String str, String str2, boolean z, String str3) {
        BaseParams baseParams = new BaseParams();
        ZTreeNode zTreeNode = new ZTreeNode();
        zTreeNode.setName(str);
        zTreeNode.setCustomAttrs(str2);
        zTreeNode.setDutyCode(str3);
        baseParams.setItem(zTreeNode);
        baseParams.setType(z ? 1 : 3);
        return baseParams;
    }
}
