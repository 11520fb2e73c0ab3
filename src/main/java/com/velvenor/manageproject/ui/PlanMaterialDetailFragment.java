/*
 * Shows one material or component entry plan record in labelled single-line and multi-line rows.
 * initData takes the record from mBaseParams. It falls back to empty entities when the params have
 * another type or hold nulls, so later steps never see a null material. initView sets the title,
 * makes the input rows read-only when the params type is 1, then copies the record's fields into
 * the rows.
 */
package com.velvenor.manageproject.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.manageproject.R;
import com.velvenor.manageproject.base.BaseFragment;
import com.velvenor.manageproject.entity.PlanMaterialDetailParams;
import com.velvenor.manageproject.entity.RMaterialAheadList;
import com.velvenor.manageproject.entity.ddProjectStageDefDate;
import com.velvenor.manageproject.utils.LocationUtil;
import com.velvenor.manageproject.utils.MyStringUtil;
import com.velvenor.manageproject.utils.MyViewUtil;
import com.velvenor.manageproject.widget.MultiLinesViewNew;
import com.velvenor.manageproject.widget.SingleLineView;
import com.velvenor.manageproject.widget.SingleLineViewNew;

public class PlanMaterialDetailFragment extends BaseFragment {
    @BindView(R.id.slv_materialName)
    SingleLineViewNew mSlvMaterialName;

    @BindView(R.id.slv_mtype)
    SingleLineViewNew mSlvMtype;


    @BindView(R.id.slvAheadDays)
    SingleLineViewNew mSlvAheadDays;

    @BindView(R.id.slv_mnumber)
    SingleLineViewNew mSlvMnumber;

    @BindView(R.id.slv_regStaffName)
    SingleLineViewNew mSlvRegStaffName;

    @BindView(R.id.slv_regDate)
    SingleLineViewNew mSlvRegDate;

    @BindView(R.id.slvRemarkInfo)
    MultiLinesViewNew mSlvRemarkInfo;

    private PlanMaterialDetailParams params;
    private RMaterialAheadList material;
    private ddProjectStageDefDate stageDefDate;

    @Override
    public void initData() {
        super.initData();
        LocationUtil.startLocation(mActivity);
        // The fallback params use type 1, so a fragment opened without PlanMaterialDetailParams is
        // shown read-only.
        params=(mBaseParams instanceof PlanMaterialDetailParams)?(PlanMaterialDetailParams)mBaseParams:new PlanMaterialDetailParams(null,null,1);
        // A missing item is replaced by an empty RMaterialAheadList, so bindMaterial always gets
        // an object and its rows are filled even if with empty values.
        material=params.getItem()==null?new RMaterialAheadList():params.getItem();
        stageDefDate=params.getItemMain()==null?new ddProjectStageDefDate():params.getItemMain();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plan_material_detail, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setTitleCustom("材料/构件进场计划详情");
        // params is set in initData, so this branch depends on initData having run before
        // initView. The registration staff and registration date rows are not in the array and are
        // left as they are.
        if(params.getType()==1){
            MyViewUtil.setInputEnabled(false, new SingleLineView[]{mSlvAheadDays,mSlvMaterialName,mSlvMnumber,mSlvMtype,mSlvRemarkInfo});
        }
        bindMaterial(material);
    }

    /**
     * A null argument is ignored and the rows stay as they were. Otherwise the record also becomes
     * the fragment's current material.
     */
    private void bindMaterial(RMaterialAheadList material){
        if(material!=null){
            this.material=material;
            mSlvMaterialName.setTextContent(material.getMaterialName());
            // The numeric fields are turned into strings by concatenation, and defaultIfEmpty
            // supplies "0" when the result is empty.
            mSlvAheadDays.setTextContent(MyStringUtil.defaultIfEmpty(material.getAheadDays()+"","0"));
            mSlvMnumber.setTextContent(MyStringUtil.defaultIfEmpty(material.getMnumber()+"","0"));
            mSlvMtype.setTextContent(material.getMtype());
            mSlvRemarkInfo.setTextContent(material.getRemarkInfo());
            mSlvRegStaffName.setTextContent(material.getRegStaffName());
            mSlvRegDate.setTextContent(material.getRegDate());
        }
    }
}
