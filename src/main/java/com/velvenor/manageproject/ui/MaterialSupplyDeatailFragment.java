/*
 * Shows one material supply record, and depending on the launch values from and type lets the user
 * edit and submit it, delete it, or rate it. initData takes the record and these modes from the
 * launch params, and initView fills and wires the views through fillViews. Pickers opened from the
 * fields return through onActivityResult by request code: 1 for the material, 2 for the checker, 4
 * for the material type and requestCodeEdit for the edit screen. saveItem, deleteItem and
 * submitEvaluation each show progress and post to the server with the same callback. That callback
 * closes the screen with RESULT_OK when the server returns result 1.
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
import com.velvenor.manageproject.base.BaseTimeDialogFragment;
import com.velvenor.manageproject.base.BaseVolleyActivity;
import com.velvenor.manageproject.base.CurrentProject;
import com.velvenor.manageproject.common.ApiConst;
import com.velvenor.manageproject.common.VolleyResponse;
import com.velvenor.manageproject.entity.MaterialSupply;
import com.velvenor.manageproject.entity.SummaryStaff;
import com.velvenor.manageproject.entity.rMaterialListMain;
import com.velvenor.manageproject.entity.rMaterialTypeArea;
import com.velvenor.manageproject.utils.LocationUtil;
import com.velvenor.manageproject.utils.MenuUtil;
import com.velvenor.manageproject.utils.MyDateUtil;
import com.velvenor.manageproject.utils.MyStringUtil;
import com.velvenor.manageproject.utils.MyUtils;
import com.velvenor.manageproject.utils.MyViewUtil;
import com.velvenor.manageproject.utils.ParamsNotEmpty;
import com.velvenor.manageproject.utils.ToastUtil;
import com.velvenor.manageproject.widget.SingleLineView;
import com.velvenor.manageproject.widget.SingleLineViewNew;

import java.util.ArrayList;
import java.util.Date;

public class MaterialSupplyDeatailFragment extends BaseFragment {
    /**
     * The record on display. Picker results write ids into it, and saveItem sends those ids
     * together with the text shown in the views.
     */
    private MaterialSupply materialSupply;
    //type = 1：查看详情（只读）
    protected int type, from;
    @BindView(R.id.slv_materialName)
    SingleLineViewNew slvMaterialName;
    @BindView(R.id.slv_mtype)
    SingleLineViewNew slvMtype;
    @BindView(R.id.slv_munit)
    SingleLineViewNew slvMunit;
    @BindView(R.id.slv_mnumber)
    SingleLineViewNew slvMnumber;
    @BindView(R.id.slv_mdate)
    SingleLineViewNew slvMdate;
    @BindView(R.id.slv_msender)
    SingleLineViewNew slvMsender;
    @BindView(R.id.slv_mcheckName)
    SingleLineViewNew slvMcheckName;
    @BindView(R.id.slv_mremark)
    SingleLineViewNew slvMremark;
    @BindView(R.id.iv_attachImage)
    ImageView ivAttachImage;
    @BindView(R.id.ll_gallery)
    LinearLayout llGallery;
    @BindView(R.id.tv_regInfo)
    TextView tvRegInfo;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rb_evaluateScore)
    RatingBar rbEvaluateScore;
    @BindView(R.id.et_evaluateContent)
    EditText etEvaluateContent;
    @BindView(R.id.tv_evaluateStaff)
    TextView tvEvaluateStaff;
    @BindView(R.id.btn_submitEvaluate)
    Button btnSubmitEvaluate;
    @BindView(R.id.ll_evaluateInfo)
    LinearLayout llEvaluateInfo;

    /**
     * Request code for the edit screen; it must differ from the picker codes 1, 2 and 4 handled in
     * onActivityResult.
     */
    private int requestCodeEdit = 3;
    /**
     * Menu item ids; they must stay distinct because onOptionsItemSelected tells the items apart
     * by id.
     */
    private int menuIdSubmit = 1;
    private int menuIdDelete = 2;
    private int menuIdEdit = 4;

    @Override
    public void initData() {
        super.initData();
        // A launch item that is not a MaterialSupply gives an empty record, so the getters in
        // fillViews have an object to read.
        materialSupply = mBaseParams.getItem() instanceof MaterialSupply ? (MaterialSupply) mBaseParams.getItem() : new MaterialSupply();
        from = mBaseParams.getFrom();
        type = mBaseParams.getType();
        LocationUtil.startLocation(mActivity);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setTitleCustom("主材供应详情");
        fillViews();

    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_material_supply_detail;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The menu is built only when from is 1. In that case read-only type 1 gets edit and
        // delete, and types 2 and 3 get submit; any other combination gets no items.
        if (from == 1) {
            if (type == 1) {
                MenuUtil.addMenuItem(menu, menuIdEdit, R.string.alter).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
                MenuUtil.addMenuItem(menu, menuIdDelete, R.string.delete).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
            }
            if (type == 3 || type == 2) {
                MenuUtil.addMenuItem(menu, menuIdSubmit, R.string.submit).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Submit saves only when validation passes; otherwise validateFields has already shown a
        // toast.
        if (menuIdSubmit == item.getItemId() && validateFields()) {
            saveItem();
        }
        if (menuIdEdit == item.getItemId()) {
            // Edit is refused only when canUpdated is exactly "F", while delete below needs
            // exactly "T". A null flag therefore allows edit but refuses delete. The edit screen
            // opens as type 3, which shows submit, and its result returns with requestCodeEdit.
            if (!MyStringUtil.isEqual("F", materialSupply.getCanUpdated())) {
                BaseVolleyActivity.newInstance(this, MaterialSupplyDeatailActivity.class, new BaseParams().setItem(materialSupply).setFrom(from).setType(3), requestCodeEdit);
            } else {
                ToastUtil.showToast(materialSupply.getCanUpdatedInfo());
            }
        }
        if (menuIdDelete == item.getItemId()) {
            if (MyStringUtil.isEqual("T", materialSupply.getCanUpdated())) {
                deleteItem();
            } else {
                ToastUtil.showToast(materialSupply.getCanUpdatedInfo());
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private boolean validateFields() {
        boolean result = true;
        // Quantity and arrival date are both required; if either is empty, nothing is saved.
        if (MyViewUtil.anyViewEmpty(new SingleLineView[]{slvMnumber}) || MyViewUtil.anyViewEmpty(new SingleLineView[]{slvMdate})) {
            ToastUtil.showToastById(R.string.InfoNotCompleted);
            result = false;
        }
        return result;
    }


    private void fillViews() {

        slvMaterialName.setTextContent(materialSupply.getMaterialName());
        slvMtype.setTextContent(materialSupply.getMaterialNumber());
        slvMunit.setTextContent(materialSupply.getUnit());
        slvMnumber.setTextContent(materialSupply.getMaterialCount());
        slvMdate.setTextContent(materialSupply.getArrivalDate());
        slvMsender.setTextContent(materialSupply.getSender());
        slvMcheckName.setTextContent(materialSupply.getCheckPerson());
        slvMremark.setTextContent(materialSupply.getRemark());
        tvRegInfo.setText(MyStringUtil.concat(new String[]{materialSupply.getRegDate(), "   ", materialSupply.getRegStaffName()}));
        tvAddress.setText(materialSupply.getRegAddress());
        // Type 2 shows the current user's address in place of the stored one. saveItem sends
        // whatever this view shows as regAddress.
        if (2 == type) {
            tvAddress.setText(mCurrentUser.getAddress());
        }
        // feedbackValue is a 0-100 score, shown on a 5-star scale
        rbEvaluateScore.setRating((float) MyStringUtil.toDouble(materialSupply.getFeedbackValue()) / 20.0F);
        etEvaluateContent.setText(materialSupply.getFeedbackExplain());
        tvEvaluateStaff.setText(MyStringUtil.concat(new String[]{materialSupply.getFeedbackDate(), "  ", materialSupply.getFeedbackPerson()}));

        // Attachments can be edited in every mode except read-only type 1.
        boolean isAttachmentsEditable = type != 1 ? true : false;
        MyViewUtil.renderAttachments(mActivity, materialSupply.getImageList(), llGallery, isAttachmentsEditable);

        slvMaterialName.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 brings the picked material back to onActivityResult.
                BaseVolleyActivity.newInstance(MaterialSupplyDeatailFragment.this, MaterialListActivity.class, null, 1);
            }
        });
        slvMtype.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type list is filtered by the current material id, and request code 4 brings
                // the picked type back.
                MaterialTypeListActivty.newInstance(MaterialSupplyDeatailFragment.this, MaterialTypeListActivty.class, MaterialTypeListActivty.createParams(materialSupply.getMaterialId()), 4);
            }
        });
        slvMcheckName.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 2 brings the picked person back, and only the name is shown.
                startActivityForResult(SearchPersonActivity.newIntent(mActivity), 2);
            }
        });
        slvMdate.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens at the date currently shown. The chosen date is written back in
                // the same pattern that submitEvaluation uses for feedbackDate.
                showDialog(BaseTimeDialogFragment.newInstance(MyDateUtil.parseDate(slvMdate.getTextContent())).setCallBack(new BaseTimeDialogFragment.CallBack() {
                    @Override
                    public void select(Date date) {
                        slvMdate.setTextContent(MyDateUtil.formatDate(date, "yyyy-MM-dd HH:mm"));
                    }
                }));
            }
        });

        ivAttachImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the record has no image list yet, an empty one is set so the upload dialog
                // has a list to add the new images to.
                if (materialSupply == null || materialSupply.getImageList() == null) {
                    materialSupply.setImageList(new ArrayList<>());
                }
                MyViewUtil.showUploadDialog(mActivity, materialSupply.getId(),
                        "project.project_material_arrive_info", materialSupply.getImageList(), llGallery, true, true);

            }
        });
        btnSubmitEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //添加评价
                submitEvaluation();
            }
        });

        // From 2, the evaluation section is shown and left editable. From 1, it is shown
        // read-only, and only when feedback text exists, with its submit button hidden.
        if (from == 2) {
            llEvaluateInfo.setVisibility(View.VISIBLE);
        }
        if (from == 1) {
            llEvaluateInfo.setVisibility(MyStringUtil.isEmpty(materialSupply.getFeedbackExplain()) ? View.GONE : View.VISIBLE);
            etEvaluateContent.setEnabled(false);
            rbEvaluateScore.setIsIndicator(true);
            btnSubmitEvaluate.setVisibility(View.GONE);
        }
        // Read-only mode locks every field and hides the add-image button, after the listeners
        // above were attached.
        if (type == 1) {
            MyViewUtil.setInputEnabled(false, new SingleLineView[]{slvMaterialName, slvMtype, slvMunit, slvMnumber, slvMdate, slvMsender, slvMcheckName, slvMremark});
            ivAttachImage.setVisibility(View.GONE);
        }
    }

    private void deleteItem() {
        String url = ApiConst.getUrl("/velvenorUI/projectManagement/standard/projectMaterialManage/projectMaterial/deletOneProjectMaterial.ht");
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("id", materialSupply.getId());
        // Progress is shown before the post and dismissed in the shared callback when the response
        // arrives.
        MyUtils.showDefaultProgress(getActivity());
        mActivity.volleyPost(url, params.getParams(), createResponseCallback());
    }

    private void saveItem() {
        String url = ApiConst.getUrl("/velvenorUI/projectManagement/standard/projectMaterialManage/projectMaterial/saveOneProjectMaterial.ht");
        ParamsNotEmpty params = new ParamsNotEmpty();
        // The project id comes from the current-project singleton, and the material and type ids
        // come from the record, where the pickers set them.
        params.put("projectId", CurrentProject.getInstance().getProject().getId());
        params.put("planId", materialSupply.getPlanId());
        params.put("id", materialSupply.getId());
        params.put("materialId", materialSupply.getMaterialId());
        params.put("materialName", slvMaterialName.getTextContent());
        params.put("materialNumber", slvMtype.getTextContent());
        params.put("materialNumberId", materialSupply.getMaterialNumberId());
        params.put("unit", slvMunit.getTextContent());
        params.put("materialCount", slvMnumber.getTextContent());
        params.put("arrivalDate", slvMdate.getTextContent());
        params.put("sender", slvMsender.getTextContent());
        params.put("checkPerson", slvMcheckName.getTextContent());
        params.put("remark", slvMremark.getTextContent());
        params.put("regAddress", tvAddress.getText().toString());
        MyUtils.showDefaultProgress(getActivity());
        mActivity.volleyPost(url, params.getParams(), createResponseCallback());
    }

    private void submitEvaluation() {
        // Both the text and a non-zero rating are required before anything is posted.
        if (MyStringUtil.isEmpty(etEvaluateContent.getText().toString()) || rbEvaluateScore.getRating() == 0) {
            ToastUtil.showToast("请填写完整评分和评价内容！");
            return;
        }
        String url = ApiConst.getUrl("/velvenorUI/projectManagement/standard/projectMaterialManage/projectMaterial/appEvaluate.ht");
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("id", materialSupply.getId());
        params.put("feedbackExplain", etEvaluateContent.getText().toString());
        // Turns stars back into a 0–100 score. 100 / getNumStars() is integer division: with 5
        // stars that is 20 per star, so 3.5 stars is sent as "70.0".
        params.put("feedbackValue", String.valueOf((100 / rbEvaluateScore.getNumStars()) * rbEvaluateScore.getRating()));
        params.put("feedbackDate", MyDateUtil.formatDate(new Date(), "yyyy-MM-dd HH:mm"));
        params.put("feedbackPersonCode", mCurrentUser.getJobNumber());
        params.put("feedbackPerson", mCurrentUser.getRealName());
        MyUtils.showDefaultProgress(getActivity());
        mActivity.volleyPost(url, params.getParams(), createResponseCallback());
    }

    private VolleyResponse createResponseCallback() {
        return new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) {
                MyUtils.dismissProgress();
                // Gson returns null for an empty body; in that case no toast is shown and the
                // screen stays open.
                Base base = new Gson().fromJson(response, Base.class);
                if (base == null) {
                    return;
                }
                ToastUtil.showToast(base.getMessage());
                // Only result 1 closes the screen with RESULT_OK; any other result only shows the
                // server's message.
                if (1 == base.getResult()) {
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {

            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled, and each request code reads its own extra from the
        // returned intent.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                // Picking a material replaces its id, type, unit and name together; a type id
                // picked for the earlier material no longer applies.
                rMaterialListMain item = (rMaterialListMain) data.getSerializableExtra(MaterialListFragment.EXTRA_ITEM_KEY);
                materialSupply.setMaterialId(item.getId());
                materialSupply.setMaterialNumberId(null);
                slvMtype.setTextContent(item.getMtype());
                slvMunit.setTextContent(item.getMunit());
                slvMaterialName.setTextContent(item.getMaterialName());
            }
            if (requestCode == 2) {
                // The picked staff member is read under a fixed key string, not a constant.
                SummaryStaff staff = (SummaryStaff) data.getSerializableExtra("com.velvenor.manageproject.ui.EXTRA_ITEM");
                slvMcheckName.setTextContent(staff.getName());
            }
            if (requestCode == 4) {
                // The type name is shown, and its id is kept as materialNumberId, which saveItem
                // sends.
                rMaterialTypeArea mMaterialTypeArea = (rMaterialTypeArea) data.getSerializableExtra(EXTRA_PARAMS);
                slvMtype.setTextContent(mMaterialTypeArea.getTypeName());
                materialSupply.setMaterialNumberId(mMaterialTypeArea.getId());
            }

            // Once the edit screen has saved, this screen also finishes and passes RESULT_OK on to
            // its own caller.
            if (requestCode == requestCodeEdit) {
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }

            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
