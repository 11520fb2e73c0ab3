/*
 * Shows one actual-work sub-entry and lets the user add, edit or delete it through the server.
 * initData takes the record, `from` and `type` from mBaseParams, and initView then fills the views
 * from that record. The options menu offers edit or delete for a shown record and save for a new
 * or edited one. Save and delete both post through one shared response listener, which finishes
 * the activity with RESULT_OK when the server result is 1. Picking a plan row in
 * StageWorksPlanListActivity copies its name, amount and unit into the form and its id into
 * mainId.
 */
package com.velvenor.manageproject.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.manageproject.R;
import com.velvenor.manageproject.base.Base;
import com.velvenor.manageproject.base.BaseFragment;
import com.velvenor.manageproject.base.BaseParams;
import com.velvenor.manageproject.base.BaseVolleyActivity;
import com.velvenor.manageproject.common.ApiConst;
import com.velvenor.manageproject.common.VolleyResponse;
import com.velvenor.manageproject.entity.ProjectStage;
import com.velvenor.manageproject.entity.RWorkDoneSub;
import com.velvenor.manageproject.entity.rWorkDone;
import com.velvenor.manageproject.utils.LocationUtil;
import com.velvenor.manageproject.utils.MenuUtil;
import com.velvenor.manageproject.utils.MyStringUtil;
import com.velvenor.manageproject.utils.MyUtils;
import com.velvenor.manageproject.utils.MyViewUtil;
import com.velvenor.manageproject.utils.ParamsNotEmpty;
import com.velvenor.manageproject.utils.ToastUtil;
import com.velvenor.manageproject.widget.SingleLineViewNew;

public class StageWorkDeatailFragment extends BaseFragment{
    /**
     * Record being shown or edited. Ids sent on save come from here, while the edited values come
     * from the views.
     */
    private RWorkDoneSub detail;
    /**
     * Menu actions appear only when `from` is 1. `type` also decides which inputs are disabled and
     * which address is shown.
     */
    protected int from, type;//TYPE为1是详情，为2是新增，为3是编辑
    @BindView(R.id.slvSubentryName)
    SingleLineViewNew slvSubentryName;
    @BindView(R.id.slvWorkAmount)
    SingleLineViewNew slvWorkAmount;
    @BindView(R.id.slvMunit)
    SingleLineViewNew slvMunit;
    @BindView(R.id.slvThisWorkAmount)
    SingleLineViewNew slvThisWorkAmount;
    @BindView(R.id.slvRemark)
    SingleLineViewNew slvRemark;
    @BindView(R.id.tvRegInfo)
    TextView tvRegInfo;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    /**
     * Request codes that onActivityResult uses to tell a finished edit screen (3) apart from a
     * finished plan picker (5).
     */
    private int requestEdit = 3, requestPlan = 5;
    /**
     * Ids given to the added menu items and compared against getItemId; they only need to differ
     * from each other.
     */
    private int menuSave = 1, menuDelete = 2, menuEdit = 4;
    @Override
    public void initData() {
        super.initData();
        // instanceof is also false for a null item, so a missing item gives an empty record, which
        // is what a new entry (type 2) starts from.
        detail = mBaseParams.getItem() instanceof RWorkDoneSub ?
                (RWorkDoneSub) mBaseParams.getItem() : new RWorkDoneSub();
        from = mBaseParams.getFrom();
        type = mBaseParams.getType();
        LocationUtil.startLocation(mActivity);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setTitleCustom("实际工程量详情");
        // fillData reads both `detail` and `type`, so it relies on initData having set them first.
        fillData();
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_stage_works;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // With `from` other than 1 no actions are added. The same is true for a type outside 1 to
        // 3.
        if (from == 1) {
            if (type == 1) {// 1是详情，2是新增，3是编辑
                MenuUtil.addMenuItem(menu, menuEdit, R.string.modify).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
                MenuUtil.addMenuItem(menu, menuDelete, R.string.deleteProject).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
            }
            if (type == 3 || type == 2) {
                MenuUtil.addMenuItem(menu, menuSave, R.string.save).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // validate shows its own toast when it fails, so nothing is posted and no further message
        // is needed here.
        if (menuSave == item.getItemId() && validate()) {
            saveDetail();
        }
        if (menuEdit == item.getItemId()) {
            // Editing is blocked only when canUpdated is exactly "F". A null or any other value
            // still opens the editor, whereas delete below needs exactly "T", so a null canUpdated
            // allows edit but not delete.
            if (!MyStringUtil.isEqual("F", detail.getCanUpdated())) {
                // Opens a second detail screen for the same record in edit mode (type 3); its
                // RESULT_OK returns under requestEdit.
                BaseVolleyActivity.newInstance(this, StageWorkDetailActivity.class, new BaseParams()
                        .setItem(detail).setFrom(from).setType(3), requestEdit);
            } else {
                ToastUtil.showToast(detail.getCanUpdatedInfo());
            }
        }
        if (menuDelete == item.getItemId()) {
            if (MyStringUtil.isEqual("T", detail.getCanUpdated())) {
                deleteDetail();
            } else {
                ToastUtil.showToast(detail.getCanUpdatedInfo());
            }
        }
        // The super result is returned for every item, including the ones handled above.
        return super.onOptionsItemSelected(item);
    }

    private boolean validate() {
        // Only the sub-entry name and this-time amount are required; unit, total amount and remark
        // may be left empty.
        if (MyViewUtil.anyViewEmpty(slvSubentryName) || MyViewUtil.anyViewEmpty(slvThisWorkAmount)) {
            ToastUtil.showToastById(R.string.InfoNotCompleted);
            return false;
        } else {
            return true;
        }
    }

    private void fillData() {
        slvSubentryName.setTextContent(detail.getSubentryName());
        // Only this-time amount goes through formatNumber; the other fields are shown as stored.
        slvThisWorkAmount.setTextContent(MyStringUtil.formatNumber(detail.getThisWorkAmount()));
        slvMunit.setTextContent(detail.getMunit());
        slvWorkAmount.setTextContent(detail.getWorkAmount());
        slvRemark.setTextContent(detail.getRemark());
        // Shows the registration date and staff name separated by three spaces.
        tvRegInfo.setText(MyStringUtil.concat(new String[]{detail.getRegDate(), "   ", detail.getRegStaffName()}));
        tvAddress.setText(detail.getWorkAddress());
        // A new entry shows the current user's address instead of the record's, and saveDetail
        // sends whatever tvAddress shows as workAddress.
        if (2 == type) {//TYPE为1是详情，为2是新增，为3是编辑
            tvAddress.setText(mCurrentUser.getAddress());
        }
        // The picker listener is attached in every mode, including plain detail view.
        slvSubentryName.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Throwaway stage carrying the plan id and project id, which the list screen uses
                // as its query parameters.
                ProjectStage stage = new ProjectStage();
                stage.setId(detail.getPlanId());
                stage.setProjectId(detail.getProjectId());
                StageWorksPlanListActivity.newInstance(StageWorkDeatailFragment.this, StageWorksPlanListActivity.class,
                        new BaseParams().setItem(stage).setFrom(from), requestPlan);
            }
        });
        // In detail mode the three user-entered fields are locked. Unit and total amount are set
        // from the picked plan.
        if (type == 1) {
            slvSubentryName.setInputEnabled(false);
            slvThisWorkAmount.setInputEnabled(false);
            slvRemark.setInputEnabled(false);
        }
    }

    private void deleteDetail() {
        String url = ApiConst.getUrl("/velvenorUI/projectManagement/standard/wisdomSite/rWorkDoneSub/appDel.ht");
        ParamsNotEmpty params = new ParamsNotEmpty();
        // Deleting needs only the record id.
        params.put("id", detail.getId());
        MyUtils.showDefaultProgress(getActivity());
        mActivity.volleyPost(url, params.getParams(), createResponseListener());
    }


    private void saveDetail() {
        String url = ApiConst.getUrl("/velvenorUI/projectManagement/standard/wisdomSite/rWorkDoneSub/appSave.ht");
        ParamsNotEmpty params = new ParamsNotEmpty();
        // mainId may have been replaced by a plan pick before saving. The values from the views
        // below are sent as the user last left them.
        params.put("projectId", detail.getProjectId());
        params.put("planId", detail.getPlanId());
        params.put("mainId", detail.getMainId());
        params.put("id", detail.getId());

        params.put("subentryName", slvSubentryName.getTextContent());
        params.put("munit", slvMunit.getTextContent());
        params.put("workAmount", slvWorkAmount.getTextContent());
        params.put("thisWorkAmount", slvThisWorkAmount.getTextContent());
        params.put("remark", slvRemark.getTextContent());
        params.put("workAddress", tvAddress.getText().toString());

        MyUtils.showDefaultProgress(getActivity());
        mActivity.volleyPost(url, params.getParams(), createResponseListener());
    }

    /**
     * Shared by save and delete. The onVolleyError body is empty.
     */
    private VolleyResponse createResponseListener() {
        return new VolleyResponse() {
            @Override
            public void onVolleyError(VolleyError error) {

            }

            @Override
            public void onVolleyResponse(String response) {
                // The server message is toasted for any result. Only result 1 sets RESULT_OK and
                // closes this screen for the caller.
                MyUtils.dismissProgress();
                // Gson returns null for empty input, so an empty response skips both the toast and
                // the finish.
                Base base = new Gson().fromJson(response, Base.class);
                if (base != null) {
                    ToastUtil.showToast(base.getMessage());
                    if (1 == base.getResult()) {
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                }
            }
        };

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results are handled, and super.onActivityResult is called only for them.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == requestPlan) {
                // The picker returns an rWorkDone under EXTRA_PARAMS. Its id becomes mainId, which
                // saveDetail sends.
                rWorkDone workDone = (rWorkDone) data.getSerializableExtra(EXTRA_PARAMS);
                slvSubentryName.setTextContent(workDone.getSubentryName());
                slvWorkAmount.setTextContent(workDone.getWorkAmount());
                slvMunit.setTextContent(workDone.getMunit());
                detail.setMainId(workDone.getId());
            }
            // After a successful edit on the second screen, this screen also finishes with
            // RESULT_OK, passing success one level further up.
            if (requestCode == requestEdit) {
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

}
