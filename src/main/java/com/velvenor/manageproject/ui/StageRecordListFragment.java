/*
 * Shows one project stage's progress records as a list under a header form that can start or
 * finish the stage. initData picks a state from the stage's actual start and end times, and that
 * state decides which header views, which button label and which action-bar item appear. The form
 * button and the menu items both run validateState and then submitState, which posts the entered
 * times; a success reply finishes the hosting activity with RESULT_OK. getUrl and getparameters
 * describe the list request, resolveResponse parses its reply into rows, and a detail screen
 * opened with request code 1 that returns RESULT_OK makes the list reload.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.github.clans.fab.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.manageproject.R;
import com.velvenor.manageproject.adapter.StageRecordAdapter;
import com.velvenor.manageproject.base.Base;
import com.velvenor.manageproject.base.BaseListFragment;
import com.velvenor.manageproject.base.BaseOriginal;
import com.velvenor.manageproject.base.BaseParams;
import com.velvenor.manageproject.base.BaseTimeDialogFragment;
import com.velvenor.manageproject.base.CurrentProject;
import com.velvenor.manageproject.common.ApiConst;
import com.velvenor.manageproject.common.VolleyResponse;
import com.velvenor.manageproject.entity.ProjectStage;
import com.velvenor.manageproject.entity.StageRecord;
import com.velvenor.manageproject.utils.DialogUtil;
import com.velvenor.manageproject.utils.MenuUtil;
import com.velvenor.manageproject.utils.MyDateUtil;
import com.velvenor.manageproject.utils.MyStringUtil;
import com.velvenor.manageproject.utils.MyUtils;
import com.velvenor.manageproject.utils.ParamsNotEmpty;
import com.velvenor.manageproject.utils.ToastUtil;
import com.velvenor.manageproject.widget.SingleLineViewNew;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

public class StageRecordListFragment extends BaseListFragment {

    @BindView(R.id.slvActSTime) SingleLineViewNew slvActSTime;
    @BindView(R.id.rgIsFinish) RadioGroup rgIsFinish;
    @BindView(R.id.rbTrue) RadioButton rbTrue;
    @BindView(R.id.rbFalse) RadioButton rbFalse;
    @BindView(R.id.llIsFinish) LinearLayout llIsFinish;
    @BindView(R.id.slvActETime) SingleLineViewNew slvActETime;
    @BindView(R.id.btnSubmit) Button btnSubmit;
    @BindView(R.id.tvActSETime) TextView tvActSETime;

    /**
     * Stage taken from mBaseParams; when the item is null or of another type a blank ProjectStage
     * is used, so later stage.getId() calls need no null check.
     */
    private ProjectStage stage;
    /**
     * Backing list handed to the adapter once; each reply refills this same list in place, so the
     * adapter keeps pointing at current data.
     */
    private ArrayList<StageRecord> records;
    private StageRecordAdapter adapter;
    /**
     * Only the value 1 allows editing: it lets initData choose start or finish and shows the add
     * button. It is also passed on to every detail screen.
     */
    protected int from;

    /**
     * Set once in initData: stateStart, stateFinish, or 3, which means read-only.
     */
    private int state;
    /**
     * stateStart and stateFinish also serve as menu item ids, so onOptionsItemSelected can match
     * item.getItemId() against them.
     */
    private int stateStart = 1;
    private int stateFinish = 2;


    @Override
    public void initData() {
        super.initData();
        stage = mBaseParams.getItem() instanceof ProjectStage ? (ProjectStage) mBaseParams.getItem()
                : new ProjectStage();
        from = mBaseParams.getFrom();
        // With from 1, no start and no end time gives stateStart; a start time with no end time
        // gives stateFinish; any other mix, such as both set or only an end time, gives the
        // read-only state 3.
        if (from == 1) {
            if (MyStringUtil.isEmpty(stage.getActSTime()) && MyStringUtil.isEmpty(stage.getActETime())) {
                state = stateStart;
            } else if (!MyStringUtil.isEmpty(stage.getActSTime()) && MyStringUtil.isEmpty(stage
                    .getActETime())) {
                state = stateFinish;
            } else {
                state = 3;
            }
        } else {
            // Any other from value makes the screen read-only whatever the times are.
            state = 3;
        }
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setTitleCustom("工程进度登记");
        // The header is inflated without a parent so it can become a list header. All bound fields
        // live in it, so binding has to happen before initListeners and updateViewsForState, which
        // use those fields.
        View headerView = getLayoutInflater(savedInstanceState).inflate(R.layout
                .layout_stage_record, null, false);
        ButterKnife.bind(this, headerView);
        initListeners();
        mListview.addHeaderView(headerView);
        updateViewsForState();
    }

    /**
     * Only hides or shows views; anything not hidden here keeps the visibility it has in the
     * layout.
     */
    private void updateViewsForState() {
        if (state == stateStart) {
            llIsFinish.setVisibility(View.GONE);
            tvActSETime.setVisibility(View.GONE);
            btnSubmit.setText("启动");
        } else if (state == stateFinish) {
            slvActSTime.setVisibility(View.GONE);
            tvActSETime.setVisibility(View.GONE);
            btnSubmit.setText("提交");
        } else {
            slvActSTime.setVisibility(View.GONE);
            llIsFinish.setVisibility(View.GONE);
            btnSubmit.setVisibility(View.GONE);
            tvActSETime.setVisibility(View.VISIBLE);
            // Each missing time is replaced by the same fixed placeholder, so a stage with only a
            // start time shows that time, the separator, then the placeholder.
            tvActSETime.setText(MyStringUtil.concat(MyStringUtil.defaultIfEmpty(stage.getActSTime(), "至今")
                    , " ～ ", MyStringUtil.defaultIfEmpty(stage.getActETime(), "至今")));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Removes the dividers between list rows.
        mListview.setDividerHeight(0);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Adds at most one action item, the one that matches the current state; the read-only
        // state adds none.
        if (stateStart == state) {
            MenuUtil.addMenuItem(menu, stateStart, R.string.action_bar_start).setShowAsAction(MenuItem
                    .SHOW_AS_ACTION_IF_ROOM);
        }
        if (stateFinish == state) {
            MenuUtil.addMenuItem(menu, stateFinish, R.string.action_bar_finish).setShowAsAction
                    (MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Because the item ids are the state constants, a menu tap goes through the same
        // validate-then-submit path as the form button; the super call runs for every item.
        if (stateStart == item.getItemId()) {
            if (validateState(stateStart)) {
                submitState(stateStart);
            }
        }
        if (stateFinish == item.getItemId()) {
            if (validateState(stateFinish)) {
                submitState(stateFinish);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The parameter shadows the field. Start requires a start time, and finish requires an end
     * time unless "not finished" is chosen. Any other state passes.
     */
    private boolean validateState(int state) {
        boolean isValid = false;
        if (stateStart == state && MyStringUtil.isEmpty(slvActSTime.getTextContent())) {
            ToastUtil.showToastById(R.string.InfoNotCompleted);
        } else if (stateFinish == state && !rbFalse.isChecked() && MyStringUtil.isEmpty(slvActETime.getTextContent())) {
            ToastUtil.showToastById(R.string.InfoNotCompleted);
        } else {
            isValid = true;
        }
        return isValid;
    }

    private void initListeners() {
        slvActSTime.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker starts at the date parsed from the field's current text, and the
                // chosen date is written back as "yyyy-MM-dd HH:mm", the same text that
                // submitState sends.
                DialogUtil.showDialog(mActivity, BaseTimeDialogFragment.newInstance(MyDateUtil
                        .parseDate(slvActSTime.getTextContent())).setCallBack(new
                        BaseTimeDialogFragment.CallBack() {
                    @Override
                    public void select(Date date) {
                        slvActSTime.setTextContent(MyDateUtil.formatDate(date, "yyyy-MM-dd HH:mm"));
                    }
                }), "");
            }
        });
        slvActETime.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the "not finished" choice is checked the picker is blocked; if neither
                // radio is checked, it still opens.
                if (rbFalse.isChecked()) {
                    ToastUtil.showToast("只有阶段是否完成为是才可以选择实际结束时间！");
                } else {
                    DialogUtil.showDialog(mActivity, BaseTimeDialogFragment.newInstance(MyDateUtil
                            .parseDate(slvActETime.getTextContent())).setCallBack(new
                            BaseTimeDialogFragment.CallBack() {
                        @Override
                        public void select(Date date) {
                            slvActETime.setTextContent(MyDateUtil.formatDate(date, "yyyy-MM-dd HH:mm"));
                        }
                    }), "");
                }
            }
        });
        rgIsFinish.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbTrue:
                        break;
                    case R.id.rbFalse:
                        // Choosing "not finished" resets the end-time field, matching the block in
                        // the end-time picker above.
                        slvActETime.resetContent();
                        break;
                    default:
                }
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the state field that initData set, not a value read from the views.
                if (validateState(state)) {
                    submitState(state);
                }
            }
        });
        FloatingActionButton fampButton = getFamButton();
        // The add button is visible only when from is 1.
        fampButton.setVisibility(from == 1 ? View.VISIBLE : View.GONE);
        fampButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pre-fills a new record with a fresh UUID, the stage id as mainId, the current
                // user's real name and the current time. It then opens the detail screen with type
                // 2 and request code 1, so onActivityResult reloads the list after a save.
                StageRecord record = new StageRecord();
                record.setId(UUID.randomUUID().toString());
                record.setMainId(stage.getId());
                record.setRegStaffName(mCurrentUser.getRealName());
                record.setRegDate(MyDateUtil.formatDate(new Date(), "yyyy-MM-dd HH:mm"));
                StageRecordDetailActivity.newInstance(StageRecordListFragment.this,
                        StageRecordDetailActivity.class,
                        new BaseParams().setItem(record).setType(2).setFrom
                                (from), 1);
            }
        });
    }

    private void submitState(int state) {
        String url = ApiConst.getUrl("/velvenorUI/projectManagement/standard/project/projectStoreEvent/appAddReal.ht");
        ParamsNotEmpty params = new ParamsNotEmpty();
        // Start sends only the start time. Finish sends the end time plus ifFinished; a RadioGroup
        // allows at most one checked button, so at most one ifFinished value is put, and none if
        // neither is checked.
        if (stateStart == state) {
            params.put("actSTime", slvActSTime.getTextContent());
        }
        if (stateFinish == state) {
            params.put("actETime", slvActETime.getTextContent());
            if (rbTrue.isChecked()) {
                params.put("ifFinished", "T");
            }
            if (rbFalse.isChecked()) {
                params.put("ifFinished", "F");
            }
        }
        // projectId comes from the global CurrentProject, while planId is the id of the stage
        // passed in.
        params.put("projectId", CurrentProject.getInstance().getProject().getId());
        params.put("planId", stage.getId());
        MyUtils.showDefaultProgress(mActivity);
        mActivity.volleyPost(url, params.getParams(), new VolleyResponse() {
            @Override
            public void onVolleyError(VolleyError volleyError) {
            }

            @Override
            public void onVolleyResponse(String response) {
                Gson gson = new Gson();
                // A result of 1 shows a success toast and finishes the activity with RESULT_OK; 0
                // shows a failure toast and stays on screen; a null parse or any other result does
                // nothing.
                Base base = gson.fromJson(response, Base.class);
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
        });
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/projectManagement/standard/project/projectStoreEvent/appGetList.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty params = new ParamsNotEmpty();
        // Records are fetched by the stage id as mainId, the same key that the add button puts on
        // new records.
        params.put("mainId", stage.getId());
        return params.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        Gson gson = new Gson();
        BaseOriginal<StageRecord> bean = gson.fromJson(response, new TypeToken<BaseOriginal<StageRecord>>() {
        }.getType());
        if (bean != null && 1 == bean.getResult()) {
            ArrayList<StageRecord> rows = bean.getRows();
            // The list is created on the first reply and then cleared and refilled, never
            // replaced, so the adapter built below stays bound to it.
            if (records == null) {
                records = new ArrayList<>();
            }
            records.clear();
            records.addAll(rows);
            // The adapter is built only once; later replies just notify it that the shared list
            // changed.
            if (adapter == null) {
                adapter = new StageRecordAdapter(mActivity, records);
                setListAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        } else {
            ToastUtil.showToast("获取列表失败!");
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // List positions include the header form, so a tap on the header is ignored and the header
        // count is subtracted: with one header, position 1 maps to adapter item 0.
        if (position >= l.getHeaderViewsCount()) {
            StageRecord record = ((StageRecord) adapter.getItem(position - l
                    .getHeaderViewsCount()));
            StageRecordDetailActivity.newInstance(this, StageRecordDetailActivity.class, new
                    BaseParams().setItem(record).setType(1).setFrom(from), 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK from request code 1 reloads the list; super is called only for RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {//保存操作直接刷新列表
            if (requestCode == 1) {
                volleyPost();
            }
            super.onActivityResult(requestCode, resultCode, data);
        }

    }
}
