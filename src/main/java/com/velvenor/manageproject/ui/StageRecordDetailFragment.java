/*
 * Shows one stage progress record and lets the user edit, delete, save or evaluate it, depending
 * on two mode values from the base params. from picks the role: 1 gets the menu actions and a
 * read-only evaluation panel, and 2 gets the evaluation form with its submit button. type picks
 * the state: 1 is read-only with edit and delete, 2 and 3 are editable with a save item, and 2
 * also fills the address from the current user. Save, delete and evaluate all post to project
 * store event endpoints and share one callback, which finishes the host with RESULT_OK when the
 * server returns result 1.
 */
package com.velvenor.manageproject.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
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
import com.velvenor.manageproject.entity.StageRecord;
import com.velvenor.manageproject.utils.LocationUtil;
import com.velvenor.manageproject.utils.MenuUtil;
import com.velvenor.manageproject.utils.MyDateUtil;
import com.velvenor.manageproject.utils.MyStringUtil;
import com.velvenor.manageproject.utils.MyUtils;
import com.velvenor.manageproject.utils.MyViewUtil;
import com.velvenor.manageproject.utils.ParamsNotEmpty;
import com.velvenor.manageproject.utils.ToastUtil;
import com.velvenor.manageproject.widget.MultiLinesViewNew;

import java.util.ArrayList;
import java.util.Date;

/**
 * 阶段记录详情
 */
public class StageRecordDetailFragment extends BaseFragment {
    @BindView(R.id.btnSubmitEvaluate)
    Button btnSubmitEvaluate;
    @BindView(R.id.etWorkedInfo)
    MultiLinesViewNew etWorkedInfo;
    @BindView(R.id.etConstructionDes)
    MultiLinesViewNew etConstructionDes;
    @BindView(R.id.etPersonNum)
    MultiLinesViewNew etPersonNum;
    @BindView(R.id.etEvaluateContent)
    EditText etEvaluateContent;
    @BindView(R.id.tvRegInfo)
    TextView tvRegInfo;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.ivAttachImage)
    ImageView ivAttachImage;
    @BindView(R.id.llGallery)
    LinearLayout llGallery;
    @BindView(R.id.rbEvaluateScore)
    RatingBar rbEvaluateScore;
    @BindView(R.id.tvEvaluateStaff)
    TextView tvEvaluateStaff;
    /**
     * Expected to be 1 or 2. Any other value adds no menu items and leaves the evaluation panel's
     * visibility unchanged.
     */
    protected int from;
    /**
     * 1 is read-only and 2 or 3 is editable; the edit screen opened from here always uses 3.
     */
    protected int type;
    @BindView(R.id.llEvaluateInfo)
    LinearLayout llEvaluateInfo;
    private StageRecord record;
    /**
     * Menu item ids 1, 2 and 4 are distinct, so onOptionsItemSelected can tell them apart.
     */
    private int menuSave = 1;
    private int menuDelete = 2;
    private int menuEdit = 4;
    /**
     * Request code for the edit screen, checked again in onActivityResult.
     */
    private int requestCode = 1;

    public StageRecordDetailFragment() {
    }

    @Override
    public void initData() {
        super.initData();
        // A missing or differently typed item becomes a new StageRecord, so later calls on record
        // never see null.
        record = mBaseParams.getItem() instanceof StageRecord ? (StageRecord) mBaseParams
                .getItem() : new StageRecord();
        from = mBaseParams.getFrom();
        type = mBaseParams.getType();
        LocationUtil.startLocation(mActivity);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Menu items appear only when from is 1: type 1 adds edit and delete, type 2 or 3 adds
        // save, and any other type adds none.
        if (from == 1) {
            if (type == 1) {
                MenuUtil.addMenuItem(menu, menuEdit, R.string.dateEdit).setShowAsAction(MenuItem
                        .SHOW_AS_ACTION_IF_ROOM);
                MenuUtil.addMenuItem(menu, menuDelete, R.string.action_delete).setShowAsAction(MenuItem
                        .SHOW_AS_ACTION_IF_ROOM);
            }
            if (type == 3 || type == 2) {
                MenuUtil.addMenuItem(menu, menuSave, R.string.action_save).setShowAsAction(MenuItem
                        .SHOW_AS_ACTION_IF_ROOM);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (menuSave == item.getItemId()) {
            submitSave();
        }
        if (menuEdit == item.getItemId()) {
            // Edit is blocked only when canUpdated is exactly F, while delete below needs exactly
            // T. For example, a null flag opens the edit screen but shows the canUpdatedInfo toast
            // on delete.
            if (!MyStringUtil.isEqual("F", record.getCanUpdated())) {
                // The edit screen gets the same record and from value, with type 3 for editing.
                BaseParams baseParams = new BaseParams().setItem(record).setFrom(from).setType(3);
                BaseVolleyActivity.newInstance(this, StageRecordDetailActivity.class, baseParams,
                        requestCode);
            } else {
                ToastUtil.showToast(record.getCanUpdatedInfo());
            }
        }
        if (menuDelete == item.getItemId()) {
            if (MyStringUtil.isEqual("T", record.getCanUpdated())) {
                deleteEvent();
            } else {
                ToastUtil.showToast(record.getCanUpdatedInfo());
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_stage_record_detail;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setTitleCustom("阶段进展");
        fillForm();
        ivAttachImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ensures a non-null image list is passed to the upload dialog.
                if (record == null || record.getImageList() == null) {
                    record.setImageList(new ArrayList<>());
                }
                MyViewUtil.showUploadDialog(mActivity, record.getId(),
                        "project.project_store_event", record.getImageList(),
                        llGallery, true, true);
            }
        });
    }

    private void fillForm() {
        etPersonNum.setTextContent(record.getPersonNum());
        etConstructionDes.setTextContent(record.getWorkInfo());
        etWorkedInfo.setTextContent(record.getWorkedInfo());
        tvAddress.setText(record.getWorkAddress());
        // In type 2 the stored address is replaced by the current user's address, and submitSave
        // then sends it as workAddress.
        if (2 == type) {
            tvAddress.setText(mCurrentUser.getAddress());
        }
        tvRegInfo.setText(MyStringUtil.concat(new String[]{record.getRegDate(), "   ", record
                .getRegStaffName()}));
        // Divides the stored score by 20, so "80" shows as 4.0 stars; submitEvaluate scales the
        // rating back up.
        rbEvaluateScore.setRating((float) MyStringUtil.toDouble(record.getResultScore()) / 20);
        etEvaluateContent.setText(record.getResultDescEvalu());
        tvEvaluateStaff.setText(MyStringUtil.concat(new String[]{record.getResultDate(), "  ", record
                .getResultStaffName()}));
        // Attachments can be changed in every type except 1.
        boolean editable = type != 1;
        MyViewUtil.renderAttachments(mActivity, record.getImageList(),
                llGallery, editable);
        btnSubmitEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitEvaluate();
            }
        });
        // With from 2 the panel is always shown. With from 1 it is shown only when evaluation text
        // exists, and it is locked with the submit button hidden.
        if (from == 2) {
            llEvaluateInfo.setVisibility(View.VISIBLE);
        }
        if (from == 1) {
            llEvaluateInfo.setVisibility(MyStringUtil.isEmpty(record.getResultDescEvalu()) ?
                    View.GONE : View.VISIBLE);
            etEvaluateContent.setEnabled(false);
            rbEvaluateScore.setIsIndicator(true);
            btnSubmitEvaluate.setVisibility(View.GONE);
        }
        // Type 1 locks the three text fields and hides the attach button.
        if (type == 1) {
            etPersonNum.setInputEnabled(false);
            etConstructionDes.setInputEnabled(false);
            etWorkedInfo.setInputEnabled(false);
            ivAttachImage.setVisibility(View.GONE);
        }
    }

    private void submitSave() {
        // All three fields must be non-empty before anything is sent.
        if (MyStringUtil.isEmpty(etPersonNum.getTextContent()) ||
                MyStringUtil.isEmpty(etConstructionDes.getTextContent()) ||
                MyStringUtil.isEmpty(etWorkedInfo.getTextContent())) {
            ToastUtil.showToast("请填写完整");
            return;
        }
        String url = ApiConst.getUrl("/velvenorUI/projectManagement/standard/project" +
                "/projectStoreEvent/appSave.ht");
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("id", record.getId());
        params.put("mainId", record.getMainId());
        params.put("workAddress", tvAddress.getText().toString());
        params.put("workInfo", etConstructionDes.getTextContent());
        params.put("personNum", etPersonNum.getTextContent());
        params.put("workedInfo", etWorkedInfo.getTextContent());
        // A progress indicator is shown here and in submitEvaluate, but not in deleteEvent.
        MyUtils.showDefaultProgress(mActivity);
        mActivity.volleyPost(url, params.getParams(), createResponseCallback());
    }

    private void deleteEvent() {
        String url = ApiConst.getUrl("/velvenorUI/projectManagement/standard/project" +
                "/projectStoreEvent/appDel.ht");
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("id", record.getId());
        mActivity.volleyPost(url, params.getParams(), createResponseCallback());
    }

    /**
     * Result 0 shows a failure toast. Result 1 shows the server message, sets RESULT_OK and
     * finishes the host. A null parse or any other result does nothing, and network errors are
     * ignored.
     */
    private VolleyResponse createResponseCallback() {
        return new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) {
                Base base = new Gson().fromJson(response, Base.class);
                if (base != null) {
                    if (base.getResult() == 0) {
                        ToastUtil.showToast("操作失败!");
                    } else if (base.getResult() == 1) {
                        ToastUtil.showToast(base.getMessage());
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
            }
        };
    }

    private void submitEvaluate() {
        // Both evaluation text and a non-zero rating are required.
        if (MyStringUtil.isEmpty(etEvaluateContent.getText().toString()) ||
                rbEvaluateScore.getRating() == 0) {
            ToastUtil.showToast("请填写完整评分和评价内容！");
            return;
        }
        String url = ApiConst.getUrl("/velvenorUI/projectManagement/standard/project" +
                "/projectStoreEvent/appEvaluate.ht");
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("id", record.getId());
        params.put("resultDescEvalu", etEvaluateContent.getText().toString());
        // Converts stars back to a 0 to 100 scale. 100 / getNumStars() is integer division, and
        // the result is multiplied by the rating; for example, 5 stars and a 3.5 rating give 20 *
        // 3.5 = "70.0".
        params.put("resultScore", String.valueOf(100 / rbEvaluateScore.getNumStars()
                * rbEvaluateScore.getRating()));
        params.put("resultDate", MyDateUtil.formatDate(new Date(), "yyyy-MM-dd HH:mm"));
        params.put("resultStaffId", mCurrentUser.getJobNumber());
        params.put("resultStaffName", mCurrentUser.getRealName());
        MyUtils.showDefaultProgress(getActivity());
        mActivity.volleyPost(url, params.getParams(), createResponseCallback());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When the edit screen opened from the menu returns RESULT_OK, this screen passes the
        // result on and closes as well.
        if (resultCode == Activity.RESULT_OK && requestCode ==
                StageRecordDetailFragment.this.requestCode) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }
}
