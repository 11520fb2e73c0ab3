/*
 * Lets the user record the actual progress of one project stage: start it, mark it finished with
 * an end time, change that end time, or only view it. initData picks a mode from the passed-in
 * stage and the from value, and initView shapes the layout for that mode before wiring listeners.
 * Those listeners write picked times and the finished flag straight into the shared stage object.
 * Submitting checks the mode's required fields, posts the stage's times and flag with the current
 * project's id, and on a success result closes the host activity with RESULT_OK.
 */
package com.velvenor.manageproject.ui;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.manageproject.R;
import com.velvenor.manageproject.base.Base;
import com.velvenor.manageproject.base.BaseFragment;
import com.velvenor.manageproject.base.BaseParams;
import com.velvenor.manageproject.base.BaseTimeDialogFragment;
import com.velvenor.manageproject.base.CurrentProject;
import com.velvenor.manageproject.common.ApiConst;
import com.velvenor.manageproject.common.VolleyResponse;
import com.velvenor.manageproject.entity.ProjectStage;
import com.velvenor.manageproject.utils.DialogUtil;
import com.velvenor.manageproject.utils.MyDateUtil;
import com.velvenor.manageproject.utils.MyStringUtil;
import com.velvenor.manageproject.utils.MyUtils;
import com.velvenor.manageproject.utils.ParamsNotEmpty;
import com.velvenor.manageproject.utils.ToastUtil;
import com.velvenor.manageproject.widget.SingleLineViewNew;

import java.util.Date;

public class ProjectProgressRegistFragment extends BaseFragment {
    @BindView(R.id.slvActSTime)
    SingleLineViewNew slvActSTime;
    @BindView(R.id.rb_true)
    RadioButton rbTrue;
    @BindView(R.id.rb_false)
    RadioButton rbFalse;
    @BindView(R.id.rgIsFinish)
    RadioGroup rgIsFinish;
    @BindView(R.id.slvActETime)
    SingleLineViewNew slvActETime;
    @BindView(R.id.llIsFinish)
    LinearLayout llIsFinish;
    @BindView(R.id.tv_actSETime)
    TextView tvActSETime;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.tv_stage_records)
    TextView tvStageRecords;
    @BindView(R.id.tv_stage_works)
    TextView tvStageWorks;
    /**
     * Copied from the params in initData; only 1 allows editing, and it is passed on unchanged to
     * the record and workload screens.
     */
    protected int from;
    /**
     * The flags are 1, 2 and 4, while the read-only case stores 3, which equals none of them, so
     * every flag comparison fails and initView falls through to its last branch.
     */
    private int mode, modeNew = 0x001, modeStarted = 0x002, modeFinishing = 0x004;
    /**
     * Shared by every listener: picker callbacks and the finished radios write into it, and submit
     * reads from it.
     */
    private ProjectStage stage;

    @Override
    public void initData() {
        super.initData();
        // Any item that is not a ProjectStage, including none, yields an empty stage, which in
        // edit mode counts as new because both times are empty.
        stage = mBaseParams.getItem() instanceof ProjectStage ? (ProjectStage) mBaseParams.getItem() : new ProjectStage();
        from = mBaseParams.getFrom();
        if (from == 1) {
            // Mode follows which actual times exist: neither gives new, a start but no end gives
            // started, and an end time present, with or without a start, gives finishing.
            if (MyStringUtil.isEmpty(stage.getActSTime()) && MyStringUtil.isEmpty(stage.getActETime())) {
                mode = modeNew;
            } else if (!MyStringUtil.isEmpty(stage.getActSTime()) && MyStringUtil.isEmpty(stage.getActETime())) {
                mode = modeStarted;
            } else {
                mode = modeFinishing;
            }
        } else {
            // read-only mode
            mode = 3;
        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_project_progress_regist;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setTitleCustom("工程进度登记");
        // New mode shows only the start-time entry, so a stage must be started before it can be
        // marked finished.
        if (mode == modeNew) {
            llIsFinish.setVisibility(View.GONE);
            tvActSETime.setVisibility(View.GONE);
            btnSubmit.setText("启动");
        } else if (mode == modeStarted) {
            // Started mode keeps the finished choice and end-time entry visible and prefills the
            // start time.
            tvActSETime.setVisibility(View.GONE);
            btnSubmit.setText("提交");
            slvActSTime.setTextContent(stage.getActSTime());
        } else if (mode == modeFinishing) {
            // Finishing mode replaces both entries with one range line, start ～ end, where a
            // missing side shows a placeholder; tapping it lets only the end be changed.
            btnSubmit.setText("提交");
            slvActSTime.setVisibility(View.GONE);
            llIsFinish.setVisibility(View.GONE);
            tvActSETime.setVisibility(View.VISIBLE);
            tvActSETime.setText(MyStringUtil.concat(MyStringUtil.defaultIfEmpty(stage.getActSTime(), "至今"), " ～ ", MyStringUtil.defaultIfEmpty(stage.getActETime(), "至今")));
            Drawable drawable = getResources().getDrawable(R.drawable.ic_date_edit);
            // setCompoundDrawables draws with the bounds as given, so they are set to the
            // intrinsic size first or the icon would have zero size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tvActSETime.setCompoundDrawables(null, null, drawable, null);
            tvActSETime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picker is seeded from slvActETime's text; a pick rewrites the range line
                    // and stage.actETime in the same minute-precision pattern.
                    DialogUtil.showDialog(mActivity, BaseTimeDialogFragment.newInstance(MyDateUtil.parseDate(slvActETime.getTextContent())).setCallBack(new BaseTimeDialogFragment.CallBack() {
                        @Override
                        public void select(Date date) {
                            tvActSETime.setText(MyStringUtil.concat(MyStringUtil.defaultIfEmpty(stage.getActSTime(), "至今"), " ～ ", MyDateUtil.formatDate(date, "yyyy-MM-dd HH:mm")));
                            stage.setActETime(MyDateUtil.formatDate(date, "yyyy-MM-dd HH:mm"));
                        }
                    }), "");
                }
            });
        } else {
            // Read-only shows no inputs and no button, only the range line, so submit cannot be
            // reached.
            slvActSTime.setVisibility(View.GONE);
            llIsFinish.setVisibility(View.GONE);
            btnSubmit.setVisibility(View.GONE);
            tvActSETime.setVisibility(View.VISIBLE);
            tvActSETime.setText(MyStringUtil.concat(MyStringUtil.defaultIfEmpty(stage.getActSTime(), "至今"), " ～ ", MyStringUtil.defaultIfEmpty(stage.getActETime(), "至今")));
        }
        // Header counts come from ext4 and ext3, shown as 0 when empty.
        tvStageRecords.setText(MyStringUtil.concat("阶段进展（", MyStringUtil.defaultIfEmpty(stage.getExt4(), "0"), "）"));
        tvStageWorks.setText(MyStringUtil.concat("阶段工程量（", MyStringUtil.defaultIfEmpty(stage.getExt3(), "0"), "）"));
        // The workload entry is hidden when ext6 is empty or "0"; the records entry always stays.
        if (MyStringUtil.isEmpty(stage.getExt6()) || MyStringUtil.isEqual("0", stage.getExt6())) {
            tvStageWorks.setVisibility(View.GONE);
        }

        // Listeners are bound in every mode, including on hidden views, which then simply never
        // receive clicks.
        bindListeners();
    }

    private void bindListeners() {
        // The picker opens at the date parsed from the current text and stores the pick, formatted
        // to minutes, in both the view and stage.actSTime.
        slvActSTime.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.showDialog(mActivity, BaseTimeDialogFragment.newInstance(MyDateUtil.parseDate(slvActSTime.getTextContent())).setCallBack(new BaseTimeDialogFragment.CallBack() {
                    @Override
                    public void select(Date date) {
                        slvActSTime.setTextContent(MyDateUtil.formatDate(date, "yyyy-MM-dd HH:mm"));
                        stage.setActSTime(MyDateUtil.formatDate(date, "yyyy-MM-dd HH:mm"));
                    }
                }), "");
            }
        });
        slvActETime.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a checked No blocks the picker, so with neither radio checked the end time
                // can still be chosen.
                if (rbFalse.isChecked()) {
                    ToastUtil.showToast("只有阶段是否完成为是才可以选择实际结束时间！");
                } else {
                    DialogUtil.showDialog(mActivity, BaseTimeDialogFragment.newInstance(MyDateUtil.parseDate(slvActETime.getTextContent())).setCallBack(new BaseTimeDialogFragment.CallBack() {
                        @Override
                        public void select(Date date) {
                            slvActETime.setTextContent(MyDateUtil.formatDate(date, "yyyy-MM-dd HH:mm"));
                            stage.setActETime(MyDateUtil.formatDate(date, "yyyy-MM-dd HH:mm"));
                        }
                    }), "");
                }
            }
        });
        rgIsFinish.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Every switch resets the end-time entry and changes whether it is required; No also
                // drops the end time picked. The stage's ifECommit becomes "T" or "F" and is sent
                // as ifFinished.
                switch (checkedId) {
                    case R.id.rb_true: {
                        slvActETime.resetContent();
                        // Pairs with checkCanSubmit, which demands an end time in started mode
                        // when Yes is checked.
                        slvActETime.setRequired(true);
                        stage.setIfECommit("T");
                        break;
                    }
                    case R.id.rb_false: {
                        slvActETime.resetContent();
                        stage.setActETime(null);
                        slvActETime.setRequired(false);
                        stage.setIfECommit("F");
                        break;
                    }
                }
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode fixed in initData decides which checks run, not the radios alone.
                if (checkCanSubmit(mode)) submit();
            }
        });
        tvStageRecords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request codes 1 and 2 tell the two screens' results apart; both receive the same
                // stage object and from value.
                StageRecordActivity.newInstance(ProjectProgressRegistFragment.this, StageRecordActivity.class
                        , new BaseParams().setItem(stage).setFrom(from), 1);
            }
        });
        tvStageWorks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StageWorkActListActivity.newInstance(ProjectProgressRegistFragment.this, StageWorkActListActivity.class
                        , new BaseParams().setItem(stage).setFrom(from), 2);
            }
        });
    }

    /**
     * Only new and started modes are checked: new needs a start time, and started needs an end
     * time only when Yes is checked. Finishing mode and 3 always pass, and each failure shows the
     * same incomplete-info toast.
     */
    private boolean checkCanSubmit(int mode) {
        if (modeNew == mode && MyStringUtil.isEmpty(slvActSTime.getTextContent())) {
            ToastUtil.showToastById(R.string.InfoNotCompleted);
            return false;
        } else if (modeStarted == mode) {
            if (rbTrue.isChecked() && MyStringUtil.isEmpty(slvActETime.getTextContent())) {
                ToastUtil.showToastById(R.string.InfoNotCompleted);
                return false;
            }
        }
        return true;
    }

    private void submit() {
        // Sends the stage's actual start and end times as written by the pickers, its finished
        // flag, the current project id, and the stage id as planId.
        String url = ApiConst.getUrl("/velvenorUI/projectManagement/standard/project/projectStoreEvent/appAddReal.ht");
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("actSTime", stage.getActSTime());
        params.put("actETime", stage.getActETime());
        params.put("ifFinished", stage.getIfECommit());
        params.put("projectId", CurrentProject.getInstance().getProject().getId());
        params.put("planId", stage.getId());
        MyUtils.showDefaultProgress(mActivity);
        mActivity.volleyPost(url, params.getParams(), new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) {
                // Result 0 shows a failure toast and leaves the screen open; 1 shows success, sets
                // RESULT_OK and finishes the activity. A null parse or any other result changes
                // nothing on screen.
                Base base = new Gson().fromJson(response, Base.class);
                if (base != null) {
                    if (base.getResult() == 0) {
                        ToastUtil.showToast("操作失败!");
                    }
                    if (base.getResult() == 1) {
                        ToastUtil.showToast("操作成功!");
                        mActivity.setResult(Activity.RESULT_OK);
                        mActivity.finish();
                    }
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {

            }
        });
    }
}
