/*
 * Narrows the inherited staff search: getStaffParams adds the current project's id only when the
 * remark is exactly "T", and onStaffClick is left empty, so tapping a row does nothing.
 */
package com.velvenor.manageproject.ui;

import com.velvenor.manageproject.base.CurrentProject;
import com.velvenor.manageproject.entity.RProjectListMain;
import com.velvenor.manageproject.entity.SummaryStaff;
import com.velvenor.manageproject.utils.MyStringUtil;
import com.velvenor.manageproject.utils.ParamsNotEmpty;

/**
 * 通讯录: the organisation's people, grouped by first letter, searched over searchFields from the
 * search item. With the remark "T" in the params only the current project's people are listed.
 * Rows are for reading only.
 */
public class CompanyContactListFragment extends SearchPersonListFragment {

    @Override
    protected ParamsNotEmpty getStaffParams() {
        ParamsNotEmpty params = super.getStaffParams();
        if (mBaseParams != null && MyStringUtil.isEqual("T", mBaseParams.getRemark())) {
            RProjectListMain project = CurrentProject.getInstance().getProject();
            // With no current project, null is put under projectId instead of the key being
            // skipped.
            params.put("projectId", project == null ? null : project.getId());
        }
        return params;
    }

    @Override
    protected void onStaffClick(SummaryStaff staff) {
        // A contact list picks nothing.
    }
}
