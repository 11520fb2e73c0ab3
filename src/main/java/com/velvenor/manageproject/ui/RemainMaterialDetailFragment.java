/*
 * Shows one remaining-material record and, depending on the type in its parameters, lets the user
 * view, register or modify it. initData settles the parameters, the record and which menu items
 * appear. initView fills the form from that record and wires the pickers, whose results come back
 * through onActivityResult and update the shared material object. Save and delete post to the
 * server and, on success, set RESULT_OK and finish the host activity so the caller can reload. The
 * alter item instead opens a second copy of this screen in modify mode and closes this one when
 * that copy returns OK.
 */
package com.velvenor.manageproject.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.manageproject.R;
import com.velvenor.manageproject.base.Base;
import com.velvenor.manageproject.base.BaseConfirmDialogFragment;
import com.velvenor.manageproject.base.BaseFragment;
import com.velvenor.manageproject.base.BaseOriginal;
import com.velvenor.manageproject.base.BaseVolleyActivity;
import com.velvenor.manageproject.base.CurrentProject;
import com.velvenor.manageproject.common.ApiConst;
import com.velvenor.manageproject.common.VolleyResponse;
import com.velvenor.manageproject.entity.MaterialSupply;
import com.velvenor.manageproject.entity.RemainMaterialDetailParams;
import com.velvenor.manageproject.entity.SurplusMaterial;
import com.velvenor.manageproject.entity.rMaterialListMain;
import com.velvenor.manageproject.entity.rMaterialTypeArea;
import com.velvenor.manageproject.utils.DialogUtil;
import com.velvenor.manageproject.utils.LocationUtil;
import com.velvenor.manageproject.utils.MenuUtil;
import com.velvenor.manageproject.utils.MyDateUtil;
import com.velvenor.manageproject.utils.MyStringUtil;
import com.velvenor.manageproject.utils.MyUtils;
import com.velvenor.manageproject.utils.MyViewUtil;
import com.velvenor.manageproject.utils.ParamsNotEmpty;
import com.velvenor.manageproject.utils.ToastUtil;
import com.velvenor.manageproject.widget.MultiLinesViewNew;
import com.velvenor.manageproject.widget.SingleLineViewNew;

import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

import org.json.JSONException;

/**
 * 剩余材料界面
 */
public class RemainMaterialDetailFragment extends BaseFragment {

    /**
     * Screen settings: the type (1 detail, 2 register, 3 modify, going by the titles set in
     * initData), the title and which menu items show; it is replaced in initData.
     */
    private RemainMaterialDetailParams params;
    /**
     * Record on screen, shared by view setup, picker results and save; save reads its id, material
     * code and ext3 from here rather than from the views.
     */
    private SurplusMaterial material;
    @BindView(R.id.slv_materialName)
    SingleLineViewNew mSlvMaterialName;
    @BindView(R.id.slv_mtype)
    SingleLineViewNew mSlvMtype;
    @BindView(R.id.slv_unitName)
    SingleLineViewNew mSlvUnitName;
    @BindView(R.id.slv_totalReach)
    SingleLineViewNew mSlvTotalReach;
    @BindView(R.id.slv_dealDesc)
    MultiLinesViewNew mSlvDealDesc;
    @BindView(R.id.slv_regStaffName)
    SingleLineViewNew mSlvRegStaffName;
    @BindView(R.id.slv_regDate)
    SingleLineViewNew mSlvRegDate;
    @BindView(R.id.slv_regAddress)
    SingleLineViewNew mSlvRegAddress;
    @BindView(R.id.slv_remainMaterial)
    SingleLineViewNew mSlvRemainMaterial;
    @BindView(R.id.iv_attachImage)
    ImageView mIvAttachImage;
    @BindView(R.id.ll_gallery)
    LinearLayout mLlGallery;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_remain_material_detail, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Must run before initView, which reads params and material set here.
     */
    @Override
    public void initData() {
        super.initData();

        LocationUtil.startLocation(mActivity);

        // Fallback when the fragment is opened without RemainMaterialDetailParams: type 1, no
        // item, not read-only. That gives an empty detail view that still offers alter and delete.
        params = new RemainMaterialDetailParams(null, 1, false);
        if (mBaseParams instanceof RemainMaterialDetailParams) {
            params = (RemainMaterialDetailParams) mBaseParams;
        }

        // With no item a blank SurplusMaterial is used, so later code can set fields on it without
        // null checks.
        material = params.getItem() == null ? new SurplusMaterial() : params.getItem();
        // New record: a random UUID is assigned here, before initView, because the attachment
        // upload dialog is keyed by material.getId(). Registrant name and job number, the current
        // time as "yyyy-MM-dd HH:mm", and the user's address (in ext1) all come from the current
        // user.
        if (2 == mBaseParams.getType()) {
            params.setTitle("剩余材料登记");
            params.setShowMenuConfirm(true);

            material.setId(UUID.randomUUID().toString());
            material.setRegStaffName(mCurrentUser.getRealName());
            material.setRegStaffId(mCurrentUser.getJobNumber());
            material.setRegDate(MyDateUtil.formatDate(new Date(), "yyyy-MM-dd HH:mm"));
            material.setExt1(mCurrentUser.getAddress());
        }

        if (1 == params.getType()) {
            params.setTitle("剩余材料详情");
            // Alter and delete are offered only when the screen was not opened from a read-only
            // list.
            if (!params.isFromReadMenu()) {
                params.setShowMenuAlter(true);
                params.setShowMenuDelete(true);
            }
        }

        // Modify keeps the passed record's id, so saving posts the existing id.
        if (3 == params.getType()) {
            params.setTitle("剩余材料修改");
            params.setShowMenuConfirm(true);
        }
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setTitleCustom(params.getTitle());

        showMaterial(material);
        // In detail mode the editable fields are locked and the attach button hidden; in the other
        // modes they stay editable.
        if (1 == params.getType()) {
            MyViewUtil.setInputEnabled(false, mSlvDealDesc, mSlvMaterialName, mSlvRemainMaterial, mSlvMtype);
            mIvAttachImage.setVisibility(View.GONE);
        }


        mIvAttachImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gives the record an empty image list when it has none, so the upload dialog is
                // handed the same list object the record holds.
                if (material == null || material.getImageList() == null) {
                    material.setImageList(new ArrayList<>());
                }
                MyViewUtil.showUploadDialog(mActivity, material.getId(), "project.r_business_config_record",
                        material.getImageList(), mLlGallery, true, true);
            }
        });

        //点击材料
        mSlvMaterialName.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the material list with request code 8; the chosen rMaterialListMain comes
                // back in onActivityResult.
                BaseVolleyActivity.newInstance(RemainMaterialDetailFragment.this, MaterialListActivity.class, null, 8);
            }
        });
        //点击规格
        mSlvMtype.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Specifications are listed per material, so the spec picker (request code 9)
                // needs a material code first; without one, only a toast appears.
                if (MyStringUtil.isEmpty(material.getMaterialCode())) {
                    ToastUtil.showToast("请先选择材料!");
                } else {
                    MaterialTypeListActivty.newInstance(RemainMaterialDetailFragment.this, MaterialTypeListActivty.class,
                            MaterialTypeListActivty.createParams(material.getMaterialCode()), 9);
                }
            }
        });
    }

    /**
     * Item ids 2 (save), 3 (alter) and 4 (delete) are the ones onOptionsItemSelected dispatches
     * on; each is added only if its flag was set in initData.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (params.isShowMenuConfirm()) {
            MenuUtil.addMenuItem(menu, 2, R.string.save).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }

        if (params.isShowMenuAlter()) {
            MenuUtil.addMenuItem(menu, 3, R.string.alter).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }

        if (params.isShowMenuDelete()) {
            MenuUtil.addMenuItem(menu, 4, R.string.form_menu_delete).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item == null) {
            return false;
        }

        // Alter and delete are allowed only for the registrant: the current user's job number must
        // equal regStaffId. Otherwise a toast is shown and true is returned, so nothing else runs.
        // Save has no such check.
        if (4 == item.getItemId() || 3 == item.getItemId()) {
            if (!MyStringUtil.isEqual(mCurrentUser.getJobNumber(), material.getRegStaffId())) {
                ToastUtil.showToast("只有登记人才能编辑!");
                return true;
            }
        }

        if (2 == item.getItemId()) {
            saveMaterial();
        }

        // Opens this screen again for the same record in modify mode (type 3) with request code 7,
        // carrying over the read-only flag.
        if (3 == item.getItemId()) {
            RemainMaterialDetailActivity.newInstance(this, RemainMaterialDetailActivity.class,
                    new RemainMaterialDetailParams(material, 3,
                            params.isFromReadMenu()), 7);
        }
        if (4 == item.getItemId()) {
            // Deletion runs only after the user confirms; cancelling does nothing.
            DialogUtil.showDialog(mActivity, BaseConfirmDialogFragment.newInstance("是否确定删除?")
                            .setCallBack(new BaseConfirmDialogFragment.CallBack() {
                                @Override
                                public void select() {
                                    deleteMaterial(material.getId());
                                }

                                @Override
                                public void selectCancle() {
                                }
                            })
                    , "");
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, so a cancelled picker leaves the form unchanged.
        if (resultCode == Activity.RESULT_OK) {

            // The modify screen saved, so this detail screen is out of date: it passes RESULT_OK
            // up and closes, letting the list reload.
            if (requestCode == 7) {
                mActivity.setResult(Activity.RESULT_OK);
                mActivity.finish();
            }
            // The material code is stored on the record because save sends it from there. Name and
            // unit go straight into the views that save reads. The total reached is then fetched
            // for the new material.
            if (requestCode == 8) {
                rMaterialListMain entity = (rMaterialListMain) data.getSerializableExtra(MaterialListFragment.EXTRA_ITEM_KEY);
                material.setMaterialCode(entity.getId());
                mSlvMaterialName.setTextContent(entity.getMaterialName());
                mSlvUnitName.setTextContent(entity.getMunit());

                loadTotalReach(entity.getId());
            }
            // The spec id goes into ext3 and its name into the spec field, which save sends as
            // ext2.
            if (requestCode == 9) {
                rMaterialTypeArea item = (rMaterialTypeArea) data.getSerializableExtra(BaseFragment.EXTRA_PARAMS);
                material.setExt3(item.getId());
                mSlvMtype.setTextContent(item.getTypeName());
            }
        }
    }

    /**
     * Fetches the total quantity reached for a material in the current project and shows it, using
     * "0" when the returned count is empty. An empty id sends no request and leaves the field as
     * it is.
     */
    private void loadTotalReach(String id) {
        if (!MyStringUtil.isEmpty(id)) {
            String url = ApiConst.getUrl("/velvenorUI/projectManagement/standard/projectMaterialManage/projectMaterial" +
                    "/collectMaterialData.ht");
            ParamsNotEmpty paramsNotEmpty = new ParamsNotEmpty();
            paramsNotEmpty.put("projectId", CurrentProject.getInstance().getProject().getId());
            paramsNotEmpty.put("materialId", id);
            mActivity.volleyPost(url, paramsNotEmpty.getParams(), new VolleyResponse() {
                @Override
                public void onVolleyError(VolleyError error) {

                }

                @Override
                public void onVolleyResponse(String response) throws JSONException {
                    BaseOriginal<MaterialSupply> base = new Gson().fromJson(response,
                            new TypeToken<BaseOriginal<MaterialSupply>>() {
                            }.getType());
                    MaterialSupply data = base.getData();
                    String materialCount = data.getMaterialCount();
                    mSlvTotalReach.setTextContent(MyStringUtil.defaultIfEmpty(materialCount, "0"));
                }
            });
        }
    }

    /**
     * Copies the record into the form and makes it the current material; null totals and remaining
     * amounts show as "0". Attachments are editable in every type except 1. A null record changes
     * nothing.
     */
    private void showMaterial(SurplusMaterial material) {
        if (material != null) {
            this.material = material;

            mSlvMaterialName.setTextContent(material.getMaterialName());
            mSlvMtype.setTextContent(material.getExt2());
            mSlvUnitName.setTextContent(material.getUnitName());
            mSlvTotalReach.setTextContent(material.getTotalReach() == null ? "0" : "" + material.getTotalReach());
            mSlvRegStaffName.setTextContent(material.getRegStaffName());
            mSlvRegAddress.setTextContent(material.getExt1());
            mSlvDealDesc.setTextContent(material.getDealDesc());
            mSlvRemainMaterial.setTextContent(material.getRemainMaterial() == null ? "0" : "" + material.getRemainMaterial());
            mSlvRegDate.setTextContent(material.getRegDate());

            MyViewUtil.renderAttachments(mActivity, material.getImageList(), mLlGallery, 1 != mBaseParams.getType());
        }
    }

    /**
     * Posts the id to the delete endpoint; an empty id does nothing. A result of 0 shows the
     * server message and keeps the screen open. Any other result shows success, sets RESULT_OK and
     * finishes.
     */
    private void deleteMaterial(String id) {
        if (!TextUtils.isEmpty(id)) {
            String url = ApiConst.getUrl("/velvenorUI/projectManagement/standard/projectMaterialManage/surplusMaterial/delete.ht");
            ParamsNotEmpty paramsNotEmpty = new ParamsNotEmpty();
            paramsNotEmpty.put("id", id);

            MyUtils.showDefaultProgress(getActivity());
            mActivity.volleyPost(url, paramsNotEmpty.getParams(), new VolleyResponse() {
                @Override
                public void onVolleyError(VolleyError error) {

                }

                @Override
                public void onVolleyResponse(String response) throws JSONException {

                    Base base = new Gson().fromJson(response, Base.class);
                    if (base.getResult() == 0) {
                        ToastUtil.showErrorToast(base.getMessage());
                    } else {
                        ToastUtil.showToastById(R.string.submitSuccess);
                        mActivity.setResult(Activity.RESULT_OK);
                        mActivity.finish();
                    }
                }
            });
        }
    }

    /**
     * Name, remaining amount, spec and description are required. If any of them is empty, a toast
     * asks for all fields and nothing is sent.
     */
    private void saveMaterial() {
        if (material != null) {

            if (mSlvMaterialName.isRequiredEmpty() || mSlvRemainMaterial.isRequiredEmpty()
                    || mSlvMtype.isRequiredEmpty() || mSlvDealDesc.isRequiredEmpty()) {
                ToastUtil.showToastById(R.string.menu_fill_all);
                return;
            }

            String url = ApiConst.getUrl("/velvenorUI/projectManagement/standard/projectMaterialManage/surplusMaterial/save" +
                    ".ht");
            ParamsNotEmpty paramsNotEmpty = new ParamsNotEmpty();
            // Only id, material code and ext3 come from the record; every other value is read from
            // the views, so what is typed in the form is what gets saved. Registrant name and date
            // are not sent.
            paramsNotEmpty.put("id", material.getId());
            paramsNotEmpty.put("dealDesc", mSlvDealDesc.getTextContent());
            paramsNotEmpty.put("materialCode", material.getMaterialCode());
            paramsNotEmpty.put("materialName", mSlvMaterialName.getTextContent());
            paramsNotEmpty.put("ext2", mSlvMtype.getTextContent());
            paramsNotEmpty.put("ext3", material.getExt3());
            paramsNotEmpty.put("projectId", CurrentProject.getInstance().getProject().getId());
            paramsNotEmpty.put("remainMaterial", mSlvRemainMaterial.getTextContent());
            paramsNotEmpty.put("totalReach", mSlvTotalReach.getTextContent());
            paramsNotEmpty.put("unitName", mSlvUnitName.getTextContent());
            paramsNotEmpty.put("ext1", mSlvRegAddress.getTextContent());

            // The response is handled as in deleteMaterial: result 0 shows the server message,
            // otherwise success, RESULT_OK and finish.
            MyUtils.showDefaultProgress(getActivity());
            mActivity.volleyPost(url, paramsNotEmpty.getParams(), new VolleyResponse() {
                @Override
                public void onVolleyError(VolleyError error) {

                }

                @Override
                public void onVolleyResponse(String response) throws JSONException {

                    Base base = new Gson().fromJson(response, Base.class);
                    if (base.getResult() == 0) {
                        ToastUtil.showErrorToast(base.getMessage());
                    } else {
                        ToastUtil.showToastById(R.string.submitSuccess);
                        mActivity.setResult(Activity.RESULT_OK);
                        mActivity.finish();
                    }
                }
            });
        }
    }
}
