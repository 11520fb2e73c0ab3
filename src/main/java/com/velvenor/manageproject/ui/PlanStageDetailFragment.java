/*
 * Shows a project stage plan record and, unless its type is 1, lets the user change the planned
 * start time, the planned end time and the milestone flag through dialogs. initData takes the
 * stage and its parent stage from PlanStageDetailParams. It substitutes empty entities for missing
 * values or mismatched params, and sets the title "详情" for type 1. initView wires the pickers,
 * which write each choice into stageDefDate and the matching row at the same time. It then
 * disables input for type 1, and bindStage fills every row from the entity.
 */
package com.velvenor.manageproject.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.manageproject.R;
import com.velvenor.manageproject.base.BaseArrayCallBackDialogFragment;
import com.velvenor.manageproject.base.BaseFragment;
import com.velvenor.manageproject.base.BaseSelectObject;
import com.velvenor.manageproject.base.BaseTimeDialogFragment;
import com.velvenor.manageproject.base.SimpleArrayCallBackDialogFragment;
import com.velvenor.manageproject.entity.PlanStageDetailParams;
import com.velvenor.manageproject.entity.ddProjectStageDefDate;
import com.velvenor.manageproject.utils.LocationUtil;
import com.velvenor.manageproject.utils.MyDateUtil;
import com.velvenor.manageproject.utils.MyStringUtil;
import com.velvenor.manageproject.utils.MyViewUtil;
import com.velvenor.manageproject.widget.SingleLineView;
import com.velvenor.manageproject.widget.SingleLineViewNew;

import java.util.Date;

public class PlanStageDetailFragment extends BaseFragment {
    @BindView(R.id.slvStageName)
    SingleLineViewNew mSlvStageName;

    @BindView(R.id.slvIfMilepost)
    SingleLineViewNew mSlvIfMilepost;

    @BindView(R.id.slvPlanSTime)
    SingleLineViewNew mSlvPlanSTime;

    @BindView(R.id.slvPlanETime)
    SingleLineViewNew mSlvPlanETime;

    @BindView(R.id.slvChargeManName)
    SingleLineViewNew mSlvChargeManName;

    @BindView(R.id.slv_regStaffName)
    SingleLineViewNew mSlvRegStaffName;

    @BindView(R.id.slv_regDate)
    SingleLineViewNew mSlvRegDate;

    private ddProjectStageDefDate stageDefDate, parentStageDefDate;
    private PlanStageDetailParams params;

    @Override
    public void initData() {
        super.initData();
        LocationUtil.startLocation(mActivity);
        // The fallback params use type 1, so the screen opens read-only and with the detail title.
        params=(mBaseParams instanceof PlanStageDetailParams)?(PlanStageDetailParams)mBaseParams:new PlanStageDetailParams(null,1);
        stageDefDate=params.getItem()==null?new ddProjectStageDefDate():params.getItem();
        parentStageDefDate=params.getItemParent()==null?new ddProjectStageDefDate():params.getItemParent();
        if(1==params.getType()){
            // The title has to be set here, before initView passes params.getTitle() to
            // setTitleCustom.
            params.setTitle("详情");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plan_stage_detail, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setTitleCustom(params.getTitle());
        mSlvPlanSTime.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The time dialog opens at the stage's current start time, parsed from its stored
                // string. The chosen date is saved in "yyyy-MM-dd HH:mm" form, so five past two in
                // the afternoon ends in "14:05". The same string is shown in the row.
                showDialog(BaseTimeDialogFragment.newInstance(MyDateUtil.parseDate(stageDefDate.getPlanSTime())).setCallBack(new BaseTimeDialogFragment.CallBack() {
                    @Override
                    public void select(Date date) {
                        // A null date leaves both the entity and the row unchanged.
                        if(date!=null){
                            stageDefDate.setPlanSTime(MyDateUtil.formatDate(date,"yyyy-MM-dd HH:mm"));
                            mSlvPlanSTime.setTextContent(MyDateUtil.formatDate(date,"yyyy-MM-dd HH:mm"));
                        }

                    }
                }),0);
            }
        });
        mSlvPlanETime.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works the same way as the start-time picker, but reads and writes the planned
                // end time.
                showDialog(BaseTimeDialogFragment.newInstance(MyDateUtil.parseDate(stageDefDate.getPlanETime())).setCallBack(new BaseTimeDialogFragment.CallBack() {
                    @Override
                    public void select(Date date) {
                        if(date!=null){
                            stageDefDate.setPlanETime(MyDateUtil.formatDate(date,"yyyy-MM-dd HH:mm"));
                            mSlvPlanETime.setTextContent(MyDateUtil.formatDate(date,"yyyy-MM-dd HH:mm"));
                        }

                    }
                }),0);
            }
        });
        mSlvIfMilepost.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The options come from ddProjectStageDefDate.getListIfMilePost. The chosen
                // option's code is stored on the entity and its name is shown in the row.
                showDialog(SimpleArrayCallBackDialogFragment.newInstance(ddProjectStageDefDate.getListIfMilePost(mActivity)).setCallBack(new BaseArrayCallBackDialogFragment.CallBack() {
                    @Override
                    public void select(Object object) {
                        applySelection((BaseSelectObject)object);
                    }
                    public void applySelection(BaseSelectObject object) {
                        // A null selection is ignored, so the earlier flag and text are kept.
                        if (object != null) {
                            stageDefDate.setIfMilepost(object.getCode());
                            mSlvIfMilepost.setTextContent(object.getName());
                        }
                    }
                }));
            }
        });
        // For type 1, the five editable rows are passed to MyViewUtil.setInputEnabled(false). The
        // registration staff and registration date rows are not in the array.
        if(params.getType()==1){
            MyViewUtil.setInputEnabled(false,new SingleLineView[]{mSlvChargeManName,mSlvIfMilepost,mSlvPlanETime,mSlvPlanSTime,mSlvStageName});
        }
        bindStage(stageDefDate);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Called after the listeners are set. Those listeners read the stageDefDate field when
     * clicked, and this method assigns the same object back to that field.
     */
    private void bindStage(ddProjectStageDefDate stageDefDate) {
        if (stageDefDate != null) {
            this.stageDefDate = stageDefDate;
            mSlvChargeManName.setTextContent(stageDefDate.getChargeManName());
            mSlvPlanETime.setTextContent(stageDefDate.getPlanETime());
            mSlvPlanSTime.setTextContent(stageDefDate.getPlanSTime());
            mSlvStageName.setTextContent(stageDefDate.getStageName());
            // Only a value equal to "T" shows "是". Any other value shows "否".
            mSlvIfMilepost.setTextContent(MyStringUtil.isEqual(stageDefDate.getIfMilepost(),"T")?"是":"否");
            mSlvRegStaffName.setTextContent(stageDefDate.getRegStaffName());
            mSlvRegDate.setTextContent(stageDefDate.getRegDate());
        }
    }

}
