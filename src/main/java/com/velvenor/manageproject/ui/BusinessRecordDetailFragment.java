/*
 * Shows, creates or edits one business record whose form fields are described by the server, and
 * lets a reader submit an evaluation of it. initData picks the mode from the params type (1 view,
 * 2 create, 3 modify, as the titles and menus set there show), fills defaults for a new record and
 * decides which menu items appear. initView then requests the field configuration and fills the
 * fixed rows. When the configuration arrives, buildConfigViews adds one input widget per
 * configured column to fieldViews, keyed by column name, and saveRecord later validates and posts
 * them. Child records are either listed inline in an expandable list or reached through rows that
 * open a list screen, and results from child screens reload the config or close this screen with
 * RESULT_OK.
 */
package com.velvenor.manageproject.ui;

import com.velvenor.manageproject.R;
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
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.manageproject.adapter.BusinessRecordExpandableListAdapter;
import com.velvenor.manageproject.base.Base;
import com.velvenor.manageproject.base.BaseConfirmDialogFragment;
import com.velvenor.manageproject.base.BaseFragment;
import com.velvenor.manageproject.base.BaseOriginal;
import com.velvenor.manageproject.base.BaseParams;
import com.velvenor.manageproject.base.BaseTimeDialogFragment;
import com.velvenor.manageproject.base.BaseVolleyActivity;
import com.velvenor.manageproject.base.CurrentProject;
import com.velvenor.manageproject.base.ZTreeNode;
import com.velvenor.manageproject.common.ApiConst;
import com.velvenor.manageproject.common.VolleyResponse;
import com.velvenor.manageproject.entity.BusinessConfigOriginal;
import com.velvenor.manageproject.entity.BusinessRecordDetailParams;
import com.velvenor.manageproject.entity.sBusinessConfigRecord;
import com.velvenor.manageproject.entity.sBusinessConfigSub;
import com.velvenor.manageproject.utils.DialogUtil;
import com.velvenor.manageproject.utils.LocalSearch;
import com.velvenor.manageproject.utils.LocationUtil;
import com.velvenor.manageproject.utils.MenuUtil;
import com.velvenor.manageproject.utils.MyDateUtil;
import com.velvenor.manageproject.utils.MyStringUtil;
import com.velvenor.manageproject.utils.MyUtils;
import com.velvenor.manageproject.utils.MyViewUtil;
import com.velvenor.manageproject.utils.ParamsNotEmpty;
import com.velvenor.manageproject.utils.ToastUtil;
import com.velvenor.manageproject.widget.CheckLineView;
import com.velvenor.manageproject.widget.MultiLinesViewNew;
import com.velvenor.manageproject.widget.SingleLineView;
import com.velvenor.manageproject.widget.SingleLineViewNew;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;

public class BusinessRecordDetailFragment extends BaseFragment
{
    @BindView(R.id.slv_evaluate_content)
    MultiLinesViewNew    mSlvEvaluateContent;
    @BindView(R.id.ll_evaluate_info)
    LinearLayout         mLlEvaluateInfo;
    @BindView(R.id.rb_evaluate_score)
    RatingBar            mRbEvaluateScore;
    @BindView(R.id.btn_evaluate_submit)
    Button               mBtnSubmitEvaluate;
    @BindView(R.id.tv_evaluate_staff)
    TextView             mTvEvaluateStaff;
    @BindView(R.id.ll_config)
    LinearLayout         mLlConfig;
    @BindView(R.id.slv_doc_desc)
    SingleLineViewNew    mSlvDocDesc;
    @BindView(R.id.slv_reg_date)
    SingleLineViewNew    mSlvRegDate;
    @BindView(R.id.ll_config_sublist)
    LinearLayout         mLlConfigSubList;
    @BindView(R.id.slv_reg_staff_name)
    SingleLineViewNew    mSlvRegStaffName;
    @BindView(R.id.ll_gallery)
    LinearLayout         mLlGallery;
    @BindView(R.id.ll_root)
    LinearLayout         mLlRoot;
    @BindView(R.id.ll_sublist_lv)
    ExpandableListView   mLvSubList;
    @BindView(R.id.iv_attach_image)
    ImageView            mIvAttachImage;
    /**
     * Record being shown or edited. showRecord replaces it, and every request reads its id, so
     * initData must make it non-null before initView runs.
     */
    private sBusinessConfigRecord   record;
    /**
     * Form widgets keyed by the configured column name (colField). buildConfigViews fills this
     * map, and saveRecord reads it both to check required fields and to build the request.
     */
    private HashMap<String, SingleLineView> fieldViews;
    /**
     * Tree node describing the record's type: its customAttrs is sent as dictFlag, its name builds
     * the title, and its dutyCode becomes mainId of a new record.
     */
    private ZTreeNode itemType;
    private BusinessRecordDetailParams params;

    @Override
    public void initData()
    {
        super.initData();
        fieldViews = new HashMap<>();
        LocationUtil.startLocation(mActivity);
        // Any params object of another class is replaced by a type 1 instance with a null item and
        // a null type, which the next two statements turn into empty objects.
        params = !(mBaseParams instanceof BusinessRecordDetailParams) ? new
                BusinessRecordDetailParams(null, null, 1, false) : (BusinessRecordDetailParams) mBaseParams;
        record = params.getItem() == null ? new sBusinessConfigRecord() : params.getItem();
        itemType = params.getItemType() == null ? new ZTreeNode() : params.getItemType();

        // Create mode gives the record a fresh UUID, so images uploaded before the first save are
        // already tied to it. It also stamps registrar, time and address from the current user.
        if (2 == mBaseParams.getType())
        {
            // Each mode builds its title from the type node's name, falling back to a fixed label
            // when the name is empty.
            params.setTitle("添加" + MyStringUtil.defaultIfEmpty(itemType.getName(), "业务工单"));
            params.setShowMenuConfirm(true);
            record.setId(UUID.randomUUID().toString());
            record.setRegStaffName(mCurrentUser.getRealName());
            record.setRegStaffId(mCurrentUser.getJobNumber());
            record.setRegDate(MyDateUtil.formatDate(new Date(), "yyyy-MM-dd HH:mm"));
            record.setRegAddressName(mCurrentUser.getAddress());
            // dutyCode is the parent id here; child detail screens opened from loadSubListData set
            // it to the parent record's id.
            record.setMainId(itemType.getDutyCode());
        }

        if (1 == params.getType())
        {
            params.setTitle(MyStringUtil.defaultIfEmpty(itemType.getName(), "业务工单") + "详情");
            // Records reached from the read menu stay read-only, so alter and delete are offered
            // only otherwise.
            if (!params.isFromReadMenu())
            {
                params.setShowMenuAlter(true);
                params.setShowMenuDelete(true);
            }
        }

        if (3 == params.getType())
        {
            params.setTitle("修改" + MyStringUtil.defaultIfEmpty(itemType.getName(), "业务工单"));
            params.setShowMenuConfirm(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_business_record_detail, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState)
    {
        super.initView(view, savedInstanceState);
        // The title was prepared in initData, which must run before this.
        setTitleCustom(params.getTitle());
        // The config arrives asynchronously, so showRecord below fills the fixed rows first and
        // buildConfigViews adds the configured rows when the response lands.
        loadConfig();
        // In detail mode the attach button is hidden, so no new images can be added.
        if (params.getType() == 1)mIvAttachImage.setVisibility(View.GONE);
        mBtnSubmitEvaluate.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                submitEvaluate();
            }
        });

        mIvAttachImage.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (record == null || record.getImageList() == null)
                {
                    record.setImageList(new ArrayList<>());
                }

                // The record's id, its image list and the gallery container are passed in, so
                // uploads are stored against this record.
                MyViewUtil.showUploadDialog(mActivity, record.getId(),
                        "project.r_business_config_record", record.getImageList(), mLlGallery, true, true);
            }
        });

        showRecord(record);
    }

    /**
     * Posts the reader's evaluation. A non-zero star rating and non-empty text are both required;
     * otherwise only a toast is shown.
     */
    private void submitEvaluate()
    {
        if (record != null)
        {
            if (mRbEvaluateScore.getRating() == 0 || MyStringUtil.isEmpty(mSlvEvaluateContent.getTextContent()))
            {
                ToastUtil.showToastById(R.string.InfoNotCompleted);
            }
            else
            {
                String url = ApiConst.getUrl("/velvenorUI/projectManagement/standard/wisdomSite/sBusinessConfigRecord/updateEvaStatus.ht");
                ParamsNotEmpty params = new ParamsNotEmpty();
                params.put("id", record.getId());
                params.put("content", mSlvEvaluateContent.getTextContent());
                // Stars map to a 0 to 100 score: 4 stars gives 4.0f * 20, sent as "80.0".
                // showRecord divides by 20 on the way back.
                params.put("score", mRbEvaluateScore.getRating() * 20 + "");

                MyUtils.showDefaultProgress(getActivity());
                mActivity.volleyPost(url, params.getParams(), new VolleyResponse()
                {
                    @Override
                    public void onVolleyError(VolleyError error)
                    {

                    }

                    @Override
                    public void onVolleyResponse(String response) throws JSONException
                    {
                        // A result of 0 means failure and shows the server message. Any other
                        // value closes the screen with RESULT_OK so the caller can refresh.
                        Base base = new Gson().fromJson(response, Base.class);
                        if (base.getResult() == 0)
                        {
                            ToastUtil.showErrorToast(base.getMessage());
                        }
                        else
                        {
                            ToastUtil.showToastById(R.string.operate_success);
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        // Item ids 2, 3 and 4 are the ids that onOptionsItemSelected dispatches on.
        if (params.isShowMenuConfirm())MenuUtil.addMenuItem(menu, 2, R.string.save).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        if (params.isShowMenuAlter())MenuUtil.addMenuItem(menu, 3, R.string.alter).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        if (params.isShowMenuDelete())MenuUtil.addMenuItem(menu, 4, R.string.delete).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean result;
        // A null item is reported as not handled.
        if (item == null)
        {
            result = false;
        }
        else if ((4 == item.getItemId() || 3 == item.getItemId()) && MyStringUtil.isEqual("F", record.getCanUpdated()))
        {
            ToastUtil.showToast(record.getCanUpdatedInfo());
            return true;
        }
        else
        {
            if (2 == item.getItemId())
            {
               saveRecord();
            }

            if (3 == item.getItemId())
            {
                // Alter opens a second copy of this screen in type 3 with request code 7; that
                // screen's OK result also closes this one in onActivityResult.
                BusinessRecordDetailActivity.newInstance(this, BusinessRecordDetailActivity.class,
                        new BusinessRecordDetailParams(record, itemType, 3, params.isFromReadMenu()), 7);
            }

            if (4 == item.getItemId())
            {
                // Delete asks for confirmation first, and cancelling does nothing.
                DialogUtil.showDialog(mActivity, BaseConfirmDialogFragment.newInstance("是否确定删除?")
                        .setCallBack(new BaseConfirmDialogFragment.CallBack()
                        {
                            @Override
                            public void select()
                            {
                                deleteRecord(record.getId());
                            }

                            @Override
                            public void selectCancle()
                            {

                            }
                        }), "");
            }
            // Every non-null item not refused above, including ids 2 to 4, is still passed to
            // super.
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are acted on; cancelled child screens leave this one unchanged.
        if (resultCode == Activity.RESULT_OK)
        {
            // The edit screen saved, so this now stale detail screen closes and passes OK on to
            // its own caller.
            if (requestCode == 7)
            {
                mActivity.setResult(Activity.RESULT_OK);
                mActivity.finish();
            }

            // A record picked from the choose list links this record to it: its mainContent
            // becomes recordText and its id becomes mainId, which saveRecord sends.
            if (requestCode == 8 && data != null)
            {
                sBusinessConfigRecord changedrecord = (sBusinessConfigRecord)data.getSerializableExtra(BusinessRecordChooseListFragment.EXTRA_RECORD);
                record.setRecordText(changedrecord.getMainContent());
                record.setMainId(changedrecord.getId());
            }

            // A sub-list screen returned OK, so the config, which carries the sub-group data, is
            // reloaded and the caller is told to refresh.
            if (requestCode == 9)
            {
                loadConfig();
                mActivity.setResult(Activity.RESULT_OK);
            }
        }
    }

    /**
     * Copies the record into the fixed rows and keeps it as the current record; a null argument
     * changes nothing.
     */
    private void showRecord(sBusinessConfigRecord record)
    {
        if (record != null)
        {
            this.record = record;
            mSlvRegStaffName.setTextContent(record.getRegStaffName());
            mSlvRegDate.setTextContent(record.getRegDate());
            mSlvDocDesc.setTextContent(record.getRegAddressName());
            mSlvEvaluateContent.setTextContent(record.getResultDescEvalu());
            // Converts the score back to stars, truncating: "90" gives 4.5 and then 4 stars.
            mRbEvaluateScore.setRating((int) (MyStringUtil.toDouble(record.getResultScore()) / 20));
            // The evaluator's name and the evaluation date are shown together, separated by two
            // spaces.
            mTvEvaluateStaff.setText(record.getResultStaffName() + "  " + record.getResultDate());
            // Attachments can be edited unless the screen is in detail mode.
            MyViewUtil.renderAttachments(mActivity, record.getImageList(), mLlGallery,
                    !(1 == mBaseParams.getType()));
        }
    }

    /**
     * Deletes the record by id; an empty or null id sends nothing. On success the screen closes
     * with RESULT_OK.
     */
    private void deleteRecord(String id)
    {
        if (!TextUtils.isEmpty(id))
        {
            String url = ApiConst.getUrl("/velvenorUI/projectManagement/standard/wisdomSite/sBusinessConfigRecord/deleteInfo.ht");
            ParamsNotEmpty params = new ParamsNotEmpty();
            params.put("id", id);
            MyUtils.showDefaultProgress(getActivity());
            mActivity.volleyPost(url, params.getParams(), new VolleyResponse()
            {
                @Override
                public void onVolleyError(VolleyError error)
                {

                }

                @Override
                public void onVolleyResponse(String response) throws JSONException
                {
                    Base base = new Gson().fromJson(response, Base.class);
                    if (base.getResult() == 0)
                    {
                        ToastUtil.showErrorToast(base.getMessage());
                    }
                    else
                    {
                        ToastUtil.showToastById(R.string.operate_success);
                        mActivity.setResult(Activity.RESULT_OK);
                        mActivity.finish();
                    }
                }
            });
        }
    }

    /**
     * Checks the required configured fields, then posts every configured field together with the
     * id, type flag, parent id, address and project.
     */
    private void saveRecord()
    {
        if (record != null)
        {
            // Stop at the first required field that is still empty
            for (Map.Entry<String, SingleLineView> entry : fieldViews.entrySet())
            {
                SingleLineView slv = entry.getValue();
                if (slv != null && slv.isRequiredEmpty())
                {
                    ToastUtil.showToastById(R.string.InfoNotCompleted);
                    return;
                }
            }

            String url = ApiConst.getUrl("/velvenorUI/projectManagement/standard/wisdomSite/sBusinessConfigRecord/saveInfo.ht");
            ParamsNotEmpty params = new ParamsNotEmpty();
            params.put("id", record.getId());
            params.put("dictFlag", itemType.getCustomAttrs());
            // Each config widget is sent under its column name, so the keys of the saved form come
            // from the server config.
            for (Map.Entry<String, SingleLineView> entry : fieldViews.entrySet())
            {
                SingleLineView slv = entry.getValue();
                params.put(entry.getKey(), slv.getTextContent());
            }
            params.put("mainId",record.getMainId());
            // The address is sent as an empty string when the config hides the address row.
            params.put("regAddressName", mSlvDocDesc.getVisibility() == View.VISIBLE ? mSlvDocDesc.getTextContent() : "");
            params.put("projectId", CurrentProject.getInstance().getProject().getId());


            MyUtils.showDefaultProgress(getActivity());
            mActivity.volleyPost(url, params.getParams(), new VolleyResponse()
            {
                @Override
                public void onVolleyError(VolleyError error)
                {

                }

                @Override
                public void onVolleyResponse(String response) throws JSONException
                {
                    Base base = new Gson().fromJson(response, Base.class);
                    if (base.getResult() == 0)
                    {
                        ToastUtil.showErrorToast(base.getMessage());
                    }
                    else
                    {
                        ToastUtil.showToastById(R.string.operate_success);
                        mActivity.setResult(Activity.RESULT_OK);
                        mActivity.finish();
                    }
                }
            });
        }
    }

    /**
     * Requests the form layout for this record type, user, record and project. It runs on first
     * show and again after a sub-list screen returns OK.
     */
    private void loadConfig()
    {
        String url = ApiConst.getUrl("/velvenorUI/projectManagement/standard/wisdomSite/sBusinessConfigSub/getEditListForApp.ht");
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("dictFlag", itemType.getCustomAttrs());
        params.put("memberCode", mCurrentUser.getMemberCode());
        params.put("mainId", record.getId());
        params.put("projectId", CurrentProject.getInstance().getProject().getId());
        MyUtils.showDefaultProgress(getActivity());
        mActivity.volleyPost(url, params.getParams(), new VolleyResponse()
        {
            @Override
            public void onVolleyError(VolleyError error)
            {

            }

            @Override
            public void onVolleyResponse(String response) throws JSONException
            {
               BusinessConfigOriginal original = new Gson()
                       .fromJson(response, BusinessConfigOriginal.class);

               // Builds the views from the record field as it stands when the response arrives.
               buildConfigViews(record, original);
            }
        });
    }

    /**
     * Applies the server config in this order: fixed-row visibility, the evaluation section, the
     * sub lists, then one widget per configured column. A null config leaves the screen as it is.
     */
    private void buildConfigViews(sBusinessConfigRecord record, BusinessConfigOriginal original)
    {
        if (original == null)return;

        // "F" hides a fixed row; any other value, null included, shows it.
        mSlvRegStaffName.setVisibility(MyStringUtil.isEqual("F", original.getIfShowRegName()) ? View.GONE : View.VISIBLE);
        mSlvRegDate.setVisibility(MyStringUtil.isEqual("F", original.getIfShowRegDate()) ? View.GONE : View.VISIBLE);
        mSlvDocDesc.setVisibility(MyStringUtil.isEqual("F", original.getIfShowRegAddress()) ? View.GONE : View.VISIBLE);

        // When evaluation applies, read-menu users get an editable rating and a submit button.
        // Others see it read-only, and in detail mode only once evaluation text exists.
        if (MyStringUtil.isEqual("T", original.getIsEvluated()))
        {
            if (params.isFromReadMenu())
            {
                mLlEvaluateInfo.setVisibility(View.VISIBLE);
                mBtnSubmitEvaluate.setVisibility(View.VISIBLE);
            }
            else
            {
                mRbEvaluateScore.setIsIndicator(true);
               mSlvEvaluateContent.setInputEnabled(false);
                if (mBaseParams.getType() == 1)
                {
                    if (!MyStringUtil.isEmpty(this.record.getResultDescEvalu()))
                    {
                        mLlEvaluateInfo.setVisibility(View.VISIBLE);
                        mTvEvaluateStaff.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        // Read-menu users see child records inline; everyone else gets one navigation row per sub
        // group.
        if (params.isFromReadMenu())
        {
            loadSubListGroups(original.getSubGroupData());
        }
        else
        {
            buildSubListViews(original.getSubGroupData());
        }

        ArrayList<sBusinessConfigSub> configList = original.getRows();
        // With no columns, the earlier widgets stay in place; otherwise they are all rebuilt from
        // scratch.
        if (configList == null || configList.size() == 0)return;

        mLlConfig.removeAllViews();

        for (int i = 0; i < configList.size(); i++)
        {
            sBusinessConfigSub item = configList.get(i);
            String editClass = item.getEditClass();
            String defaultValue = item.getDefaultValue();
            String field = item.getColField();
            // The value stored on the record for this column; outside create mode it is used
            // instead of the default.
            String fieldValue = LocalSearch.getFieldValue(record, field);

            SingleLineView singleLineView;
            // editClass picks the widget; unknown or null classes fall back to a plain single-line
            // view.
            if (MyStringUtil.isEqual("Text", editClass))
            {
                singleLineView = new SingleLineViewNew(mActivity);
            }
            else if (MyStringUtil.isEqual("NumberBox", editClass))
            {
                singleLineView = new SingleLineViewNew(mActivity);
                singleLineView.setInputType(1);
            }
            else if (MyStringUtil.isEqual("TextArea", editClass))
            {
                singleLineView = new MultiLinesViewNew(mActivity);
            }
            else if (MyStringUtil.isEqual("DateBox", editClass))
            {
                singleLineView = new SingleLineViewNew(mActivity);
                singleLineView.setType(2);
                singleLineView.setHint("请选择");
                // A final copy lets the date callback write back into this widget.
                final SingleLineView dateView = singleLineView;
                singleLineView.setOnClickContentListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        // The picker starts at the current time rather than at the field's value,
                        // and the chosen date is stored as yyyy-MM-dd HH:mm.
                        DialogUtil.showDialog(mActivity, BaseTimeDialogFragment.newInstance(new Date())
                                .setCallBack(new BaseTimeDialogFragment.CallBack()
                                {
                                    @Override
                                    public void select(Date date)
                                    {
                                        dateView.setTextContent(MyDateUtil.formatDate(date, "yyyy-MM-dd HH:mm"));
                                    }
                                }), "");
                    }
                });
            }
            else if (MyStringUtil.isEqual("CheckBox", editClass))
            {
                singleLineView = new CheckLineView(mActivity);
                singleLineView.setHint("");
            }
            else
            {
                singleLineView = new SingleLineViewNew(mActivity);
            }

            // The default tokens address, regStaffName and time are replaced by the current user's
            // address, real name or the current time; any other default is used as it stands.
            if (MyStringUtil.isEqual("address", defaultValue))
            {
                defaultValue = mCurrentUser.getAddress();
            }
            else if (MyStringUtil.isEqual("regStaffName", defaultValue))
            {
                defaultValue = mCurrentUser.getRealName();
            }
            else if (MyStringUtil.isEqual("time", defaultValue))
            {
                defaultValue = MyDateUtil.formatDate(new Date(), "yyyy-MM-dd HH:mm");
                // For time columns the stored value is reformatted to the same pattern, so
                // existing and default times look alike.
                fieldValue = MyDateUtil.formatDate(MyDateUtil.parseDate(fieldValue), "yyyy-MM-dd HH:mm");
            }

            // Create mode shows the defaults, while view and edit show the stored value. For
            // example, a time column reads the current time in create mode but the saved time when
            // editing.
            defaultValue = (2 == mBaseParams.getType() ? defaultValue : fieldValue);
            singleLineView.setTextContent(defaultValue);
            // Only detail mode is read-only.
            singleLineView.setInputEnabled((1 != mBaseParams.getType()));
            singleLineView.setTextTitle(item.getColTitle() + "：");
            singleLineView.setRequired(MyStringUtil.isEqual("T", item.getNotNull()));
            // The map is keyed by column name, so a repeated colField keeps only its last widget
            // in the map. Only that widget is validated and saved, though both are displayed.
            fieldViews.put(field, singleLineView);
            mLlConfig.addView(singleLineView);
        }
    }

    /**
     * Passes the groups with the field name dictFlag and a comma separator, then fetches all their
     * records in one request; nothing is fetched when there are no groups.
     */
    private void loadSubListGroups(ArrayList<BusinessConfigOriginal.SubList> groups)
    {
        if (groups == null || groups.size() == 0)return;

        String dictFlags = MyStringUtil.joinField(groups, "dictFlag", ",");
        loadSubListData(dictFlags);
    }

    private void loadSubListData(String dictFlags)
    {
        String url = ApiConst.getUrl("/velvenorUI/projectManagement/standard/wisdomSite/sBusinessConfigRecord/getList.ht");
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("dictFlag", dictFlags);
        params.put("returnDictFlagName", "T");
        params.put("mainId", record.getId());
        params.put("projectId", CurrentProject.getInstance().getProject().getId());
        // Page 1 with a page size of 1000 fetches up to 1000 child records in a single request.
        params.put("curPage", MyStringUtil.valueOf(1));
        params.put("pageSize", MyStringUtil.valueOf(1000));
        MyUtils.showDefaultProgress(mActivity);
        mActivity.volleyPost(url, params.getParams(), new VolleyResponse()
        {
            @Override
            public void onVolleyError(VolleyError error)
            {

            }

            @Override
            public void onVolleyResponse(String response) throws JSONException
            {
                BaseOriginal<sBusinessConfigRecord> original = new Gson()
                        .fromJson(response, new TypeToken<BaseOriginal<sBusinessConfigRecord>>(){}.getType());
                ArrayList<sBusinessConfigRecord> recordList = original.getRows();
                // With no rows, the list is left untouched.
                if (recordList == null || recordList.size() == 0)return;

                // Group the records by dictFlag, keeping the server order
                LinkedHashMap<String, ArrayList<sBusinessConfigRecord>> groups = new LinkedHashMap<>();
                for (sBusinessConfigRecord item : recordList)
                {
                    ArrayList<sBusinessConfigRecord> tempList = groups.get(item.getDictFlag());
                    if (tempList == null)
                    {
                        tempList = new ArrayList<>();
                        tempList.add(item);
                        groups.put(item.getDictFlag(), tempList);
                    }
                    else
                    {
                        tempList.add(item);
                    }
                }
                // Each dictFlag becomes one expandable group, in first-seen order. For example,
                // records A1, B1, A2 give the groups [A1, A2] and [B1].
                ArrayList<ArrayList<sBusinessConfigRecord>> dataList = new ArrayList<>();
                dataList.addAll(groups.values());
                final BusinessRecordExpandableListAdapter adapter = new BusinessRecordExpandableListAdapter
                        (mActivity, dataList);
                mLvSubList.setVisibility(View.VISIBLE);
                mLvSubList.setDividerHeight(0);
                mLvSubList.setAdapter(adapter);
                // Every group is expanded, so all children show without tapping.
                for (int i = 0; i < dataList.size(); i++)
                {
                    mLvSubList.expandGroup(i);
                }

                mLvSubList.setOnChildClickListener(new ExpandableListView.OnChildClickListener()
                {
                    @Override
                    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                                int childPosition, long id)
                    {
                        // A child opens in detail mode with a node built from its own type name
                        // and flag, and with this record's id as dutyCode. Request code 0 has no
                        // branch in onActivityResult.
                        sBusinessConfigRecord childRecord = adapter.getChildRecord(groupPosition, childPosition);
                        ZTreeNode node = new ZTreeNode();
                        node.setName(childRecord.getDictFlagName());
                        node.setCustomAttrs(childRecord.getDictFlag());
                        node.setDutyCode(BusinessRecordDetailFragment.this.record.getId());
                        BusinessRecordDetailActivity.newInstance(BusinessRecordDetailFragment.this, BusinessRecordDetailActivity.class,
                                new BusinessRecordDetailParams(childRecord, node, 1,
                                        BusinessRecordDetailFragment.this.params.isFromReadMenu()), 0);
                        return true;
                    }
                });
            }
        });
    }

    /**
     * Adds one navigation row per sub group, each opening that group's list screen with request
     * code 9. It is skipped in create mode and when there is no data.
     */
    private void buildSubListViews(ArrayList<BusinessConfigOriginal.SubList> subGroupData)
    {
        if (subGroupData == null || subGroupData.size() <= 0 || 2 == mBaseParams.getType())return;
        mLlConfigSubList.removeAllViews();
        for (final BusinessConfigOriginal.SubList subList : subGroupData)
        {
            SingleLineViewNew slvn = new SingleLineViewNew(mActivity);
            slvn.getIvLogo().setImageResource(R.drawable.ic_arrow_right);
            slvn.getIvLogo().setVisibility(View.VISIBLE);
            // Puts 8dp of padding, converted to pixels, around the arrow icon.
            int padding = MyUtils.dip2px(mActivity, 8.0F);
            slvn.getIvLogo().setPadding(padding, padding, padding, padding);
            slvn.setType(2);
            slvn.setHint("");
            // The title is the group name followed by tblName in parentheses, or by 0 when tblName
            // is empty.
            slvn.setTextTitle(subList.getGroupDictName() + "(" + MyStringUtil.defaultIfEmpty(subList.getTblName(), "0") + ")");
            slvn.setOnClickContentListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    BaseParams params = BusinessRecordListActivity.buildParamsFromFields(subList.getGroupDictName(),
                            subList.getDictFlag(), BusinessRecordDetailFragment.this.params.isFromReadMenu(),
                            BusinessRecordDetailFragment.this.record.getId());
                    BaseVolleyActivity.newInstance(BusinessRecordDetailFragment.this,
                            BusinessRecordListActivity.class, params, 9);
                }
            });
            mLlConfigSubList.addView(slvn);
        }
    }
}
