/*
 * Shows one announcement record and lets the user create, edit, delete or approve it, with the
 * mode taken from the launching params: view, new or edit. initData reads the record and mode, and
 * for a new record fetches a document number and the receiving departments in the background.
 * initView then fills the fields and, in view mode, locks the inputs and renders the content as
 * HTML. The background loads, the category picker and the file upload all write into the shared
 * announce object, which saveAnnouncement sends together with the current field text. Save, delete
 * and approve share one response handler that closes the screen on success.
 */
package com.velvenor.manageproject.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.manageproject.R;
import com.velvenor.manageproject.base.Base;
import com.velvenor.manageproject.base.BaseConfirmDialogFragment;
import com.velvenor.manageproject.base.BaseFragment;
import com.velvenor.manageproject.base.BaseOriginal;
import com.velvenor.manageproject.base.BaseParams;
import com.velvenor.manageproject.base.BaseVolleyActivity;
import com.velvenor.manageproject.base.CurrentUser;
import com.velvenor.manageproject.base.SimpleTreeListParams;
import com.velvenor.manageproject.base.ZTreeListActivity;
import com.velvenor.manageproject.base.ZTreeNode;
import com.velvenor.manageproject.base.ZTreeNodeListOriginal;
import com.velvenor.manageproject.common.ApiConst;
import com.velvenor.manageproject.common.VolleyResponse;
import com.velvenor.manageproject.entity.AnnounceGroupUnit;
import com.velvenor.manageproject.entity.DocKindNo;
import com.velvenor.manageproject.entity.LatestAnnounceMent;
import com.velvenor.manageproject.utils.FileUtil;
import com.velvenor.manageproject.utils.MenuUtil;
import com.velvenor.manageproject.utils.MyStringUtil;
import com.velvenor.manageproject.utils.MyUtils;
import com.velvenor.manageproject.utils.MyViewUtil;
import com.velvenor.manageproject.utils.ParamsNotEmpty;
import com.velvenor.manageproject.utils.ToastUtil;
import com.velvenor.manageproject.widget.MultiLinesViewNew;
import com.velvenor.manageproject.widget.SingleLineViewNew;

import java.util.ArrayList;

public class PublishAnnounceDetailFragment extends BaseFragment {
    @BindView(R.id.mtvAnnounceCode)
    SingleLineViewNew mtvAnnounceCode;
    @BindView(R.id.mtvAnnounceType)
    SingleLineViewNew mtvAnnounceType;
    @BindView(R.id.mtvKeyWords)
    SingleLineViewNew mtvKeyWords;
    @BindView(R.id.mtvAnnounceTitle)
    SingleLineViewNew mtvAnnounceTitle;
    @BindView(R.id.tvAnnounceDept)
    SingleLineViewNew tvAnnounceDept;
    @BindView(R.id.mtvFileAnnounce)
    SingleLineViewNew mtvFileAnnounce;
    @BindView(R.id.mRbLevel)
    RatingBar mRbLevel;
    @BindView(R.id.mtvAnnounceIntroduction)
    MultiLinesViewNew mtvAnnounceIntroduction;
    @BindView(R.id.mwvAnnounceDetail)
    WebView mwvAnnounceDetail;
    @BindView(R.id.rlWebViewHolder)
    LinearLayout rlWebViewHolder;
    @BindView(R.id.mtvRemark)
    MultiLinesViewNew mtvRemark;
    @BindView(R.id.mtvRegister)
    SingleLineViewNew mtvRegister;
    @BindView(R.id.mtvRegisterTime)
    SingleLineViewNew mtvRegisterTime;
    @BindView(R.id.mtvRegisterDept)
    SingleLineViewNew mtvRegisterDept;
    // 1: view (read-only), 2: new, 3: edit
    protected int fragmentType;
    /**
     * The record being shown or edited; the background loads, the category picker and the upload
     * callback write into it, and saveAnnouncement reads it back.
     */
    protected LatestAnnounceMent.AnnounceMentDetail announce;
    /**
     * Menu item ids, matched against item.getItemId() in onOptionsItemSelected; they only need to
     * differ from each other.
     */
    private int menuSave = 1;
    private int menuDelete = 2;
    private int menuEdit = 3;
    private int menuApprove = 4;
    /**
     * Request code for the edit screen; it is kept apart from request code 2, which
     * onActivityResult uses for the category picker.
     */
    private int requestEdit = 4;

    @Override
    public void initData() {
        super.initData();
        // Both values come from the params the fragment was launched with, and every later method
        // depends on them.
        announce = (LatestAnnounceMent.AnnounceMentDetail) mBaseParams.getItem();
        fragmentType = mBaseParams.getType();
        // Only a new record needs a server-issued number and department list; view and edit modes
        // take these from the loaded record in initView.
        if (2 == fragmentType) {
            loadDocNo();
            loadReceiveDept();
        }
    }

    /**
     * Asks the server for the member groups linked to this record and keeps their names and ids as
     * comma-joined strings. For example, rows with partName "A" and "B" give receiveDeptName
     * "A,B", and partId values joined the same way give receiveDeptCode. Both strings are stored
     * on announce so saveAnnouncement can send them, while only the names are displayed. The dept
     * field is left unchanged unless the result is 1.
     */
    private void loadReceiveDept() {
        String boUrl = ApiConst.getUrl("/velvenorUI/oaManagement/standard/knowledgeManage/rDocKnowledgeUnit/insertMemberGroupUnit.ht");
        ParamsNotEmpty boParams = new ParamsNotEmpty();
        boParams.put("mainid", announce.getId());
        boParams.put("memberCode", mCurrentUser.getMemberCode());
        boParams.put("regStaffId", mCurrentUser.getJobNumber());
        boParams.put("regStaffName", mCurrentUser.getRealName());
        mActivity.volleyPost(boUrl, boParams.getParams(), new VolleyResponse() {
            @Override
            public void onVolleyError(VolleyError error) {
            }

            @Override
            public void onVolleyResponse(String response) {
                BaseOriginal<AnnounceGroupUnit> boOriginal = new Gson().fromJson(response, new TypeToken<BaseOriginal<AnnounceGroupUnit>>
                        () {
                }.getType());
                if (boOriginal != null && 1 == boOriginal.getResult()) {
                    ArrayList<AnnounceGroupUnit> list = boOriginal.getRows();
                    String receiveDeptName = MyStringUtil.joinField(list, "partName", ",");
                    String receiveDeptCode = MyStringUtil.joinField(list, "partId", ",");
                    announce.setReceiveDeptCode(receiveDeptCode);
                    announce.setReceiveDeptName(receiveDeptName);
                    tvAnnounceDept.setTextContent(receiveDeptName);
                }
            }
        });
    }

    /**
     * Requests the next document number for this member's announcement kind, built by appending
     * "-ZSLB-QYGG" to the member code. On a result of 1, the number is both shown and stored on
     * announce, because saveAnnouncement reads it from announce and not from the view.
     */
    private void loadDocNo() {
        String boUrl = ApiConst.getUrl("/velvenorUI/oaManagement/standard/knowledgeManage/rDocKnowledgeMain/getExpenseCode.ht");
        ParamsNotEmpty boParams = new ParamsNotEmpty();
        boParams.put("docKindCode", MyStringUtil.concat(mCurrentUser.getMemberCode(), "-ZSLB-QYGG"));
        boParams.put("memberCode", mCurrentUser.getMemberCode());
        MyUtils.showDefaultProgress(getActivity());
        mActivity.volleyPost(boUrl, boParams.getParams(), new VolleyResponse() {
            @Override
            public void onVolleyError(VolleyError error) {

            }

            @Override
            public void onVolleyResponse(String response) {
                // The progress dialog is closed before parsing, so it also goes away when the
                // result is not 1.
                MyUtils.dismissProgress();
                DocKindNo boDocNo = new Gson().fromJson(response, DocKindNo.class);
                if (boDocNo != null && 1 == boDocNo.getResult()) {
                    mtvAnnounceCode.setTextContent(boDocNo.getData());
                    announce.setDocKnowledgeNo(boDocNo.getData());
                }
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Edit, approve and delete are offered only when a record is viewed and its dataStatus is
        // still "new"; other viewed records get no action items.
        if (fragmentType == 1 && MyStringUtil.isEqual("new", announce.getDataStatus())) {
            MenuUtil.addMenuItem(menu, menuEdit, R.string.edit).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
            MenuUtil.addMenuItem(menu, menuApprove, R.string.chechApprove).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
            MenuUtil.addMenuItem(menu, menuDelete, R.string.delete).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }

        // The new and edit modes get only a save item, and no delete or approve.
        if (fragmentType == 3 || fragmentType == 2) {
            MenuUtil.addMenuItem(menu, menuSave, R.string.save).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Save runs only when validateInput passes; validateInput shows its own toast on failure.
        if (menuSave == item.getItemId() && validateInput()) {
            saveAnnouncement();
        }
        if (menuEdit == item.getItemId()) {
            // Editing opens this same screen again in mode 3 with requestEdit, and
            // onActivityResult finishes this screen when the edit succeeds.
            BaseParams baseParams = new BaseParams();
            baseParams.setItem(announce).setType(3);
            BaseVolleyActivity.newInstance(this, PublishAnnounceDetailActivity.class, baseParams, requestEdit);
        }
        if (menuDelete == item.getItemId()) {
            deleteAnnouncement();
        }
        if (menuApprove == item.getItemId()) {
            // Approval goes through a confirmation dialog first; approveAnnouncement runs only
            // when the user confirms, and cancelling does nothing.
            showDialog(BaseConfirmDialogFragment.newInstance("确定要审核发布所选记录?发布后不可以修改").setCallBack(new BaseConfirmDialogFragment.CallBack() {
                @Override
                public void select() {
                    approveAnnouncement();
                }

                @Override
                public void selectCancle() {

                }
            }));
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Requires the type, keywords, introduction and title to be filled; remark, file and rating
     * are optional. One toast is shown however many of them are empty.
     */
    private boolean validateInput() {
        boolean result = true;
        if (MyViewUtil.anyViewEmpty(mtvAnnounceType) || MyViewUtil.anyViewEmpty(mtvKeyWords) || MyViewUtil.anyViewEmpty(mtvAnnounceIntroduction) || MyViewUtil
                .anyViewEmpty(mtvAnnounceTitle)) {
            ToastUtil.showToastById(R.string.notEmpty);
            result = false;
        }
        return result;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_publish_announce_detail;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setTitleCustom("公告详情");
        // In new mode the code and department fields are left for loadDocNo and loadReceiveDept to
        // fill when their responses arrive.
        if (2 != fragmentType) {
            mtvAnnounceCode.setTextContent(announce.getDocKnowledgeNo());
            tvAnnounceDept.setTextContent(announce.getReceiveDeptName());
        }
        mtvAnnounceType.setTextContent(announce.getDocKindName());
        mtvKeyWords.setTextContent(announce.getDocKeyWords());
        mtvAnnounceTitle.setTextContent(announce.getNoticeTitle());
        mtvAnnounceIntroduction.setTextContent(announce.getDocContentDesc());
        mtvRemark.setTextContent(announce.getRemark());
        mtvFileAnnounce.setTextContent(announce.getFileOriginalName());
        mtvFileAnnounce.getTvContent().setTextColor(getResources().getColor(R.color.colorPrimary));
        // docLevel is the star rating times 20
        mRbLevel.setRating(MyStringUtil.toInt(announce == null ? "" : announce.getDocLevel(), 60) / 20);
        mtvRegister.setTextContent(announce.getRegStaffName());
        mtvRegisterTime.setTextContent(announce.getRegDate());
        mtvRegisterDept.setTextContent(announce.getRegDeptName());
        mtvFileAnnounce.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the file name offers a download only when a file path is known; with no
                // file, the tap does nothing.
                if (!TextUtils.isEmpty(announce.getFilePath())) {
                    showDialog(ExtraDownLoadDialogFragment.newInstance("", announce.getFilePath()));
                }
            }
        });
        mtvFileAnnounce.getIvLogo().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the icon lets the user choose a file, uploads it against this record's
                // id, and then stores the returned path on announce. saveAnnouncement later
                // derives fileOriginalName from that path.
                showDialog(ExtraUpLoadDialogFragment.newInstance("", 0).setCallback(new ExtraUpLoadDialogFragment.Callback() {
                    @Override
                    public void onFileSelected(String tag, String filePath, int itemType) {
                        if (!MyStringUtil.isEmpty(filePath)) {
                            showDialog(FileUploadDialgFragment.newInstance(filePath, announce.getId(), "imsoa.r_doc_knowledge_main", false).setCallBack
                                    (new FileUploadDialgFragment.CallBack() {
                                @Override
                                public void onUploaded(String filePath) {
                                    if (!MyStringUtil.isEmpty(filePath)) {
                                        announce.setFilePath(filePath);
                                        mtvFileAnnounce.setTextContent(FileUtil.getFileName(filePath));
                                    }
                                }
                            }), 0);
                        }
                    }
                }), 0);
            }
        });
        mRbLevel.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Keeps the rating at one star or more, so a saved docLevel is at least 20. The
                // nested setRating(1) call fires this listener again with 1, which stops the
                // recursion.
                if (rating < 1) {
                    mRbLevel.setRating(1);
                }
            }
        });
        mtvAnnounceType.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectKindCategory();
            }
        });

        // View mode makes the screen read-only. It disables the text inputs, hides the upload icon
        // and freezes the rating. It swaps the plain introduction field for the WebView, which
        // renders the stored content as HTML.
        if (fragmentType == 1) {
            MyViewUtil.setInputEnabled(false, mtvAnnounceType, mtvKeyWords, mtvAnnounceTitle, mtvRemark);
            mtvFileAnnounce.getIvLogo().setVisibility(View.INVISIBLE);
            mRbLevel.setIsIndicator(true);
            mtvAnnounceIntroduction.setVisibility(View.GONE);
            rlWebViewHolder.setVisibility(View.VISIBLE);
            String content = MyUtils.resizeHtmlImages(announce.getDocContentDesc());
            // Loading with the server base URL lets relative image and link paths in the content
            // resolve against the server.
            mwvAnnounceDetail.loadDataWithBaseURL(ApiConst.getBaseUrl(), content, "text/html", "utf-8", null);
        }
    }

    /**
     * Opens a single-level tree list of knowledge kinds under an empty root, mapping the node
     * fields id, pid and name. Request code 2 makes onActivityResult copy the chosen node into the
     * type field and announce.
     */
    private void selectKindCategory() {
        SimpleTreeListParams params = new SimpleTreeListParams();
        ZTreeNode root = new ZTreeNode();
        root.setName("");
        root.setId("");
        params.setItem(root);
        params.setChildField("id");
        params.setParentField("pid");
        params.setTitleField("name");
        params.setTitle("公文类别");
        params.setClassOriginal(ZTreeNodeListOriginal.class);
        params.setUrl("/ZTree/TreeNodeData/getKnowledgeKindTree.ht");
        params.setSelectType(1);
        params.setParamsNotEmpty(new ParamsNotEmpty().put("memberCode", CurrentUser.newInstance(mActivity)
                .getMemberCode()).put("kindCode", MyStringUtil.concat(CurrentUser.newInstance(mActivity).getMemberCode(), "-ZSLB-QYGG"))
                .put("dataStatus", "publish").put("type", "mobile"));
        BaseVolleyActivity.newInstance(this, ZTreeListActivity.class, params, 2);
    }

    /**
     * Sends the record to the server. The number, kind, file and departments come from announce,
     * because background loads and pickers set them there. The keywords, title, introduction and
     * remark come from the views, with the title and remark trimmed. dataStatus is always sent as
     * "new", so a saved record keeps its edit, approve and delete actions in view mode.
     */
    private void saveAnnouncement() {
        String boUrl = ApiConst.getUrl("/velvenorUI/oaManagement/standard/knowledgeManage/rDocKnowledgeMain/saveMobileAnnouncementInfo.ht");
        ParamsNotEmpty boParams = new ParamsNotEmpty();
        boParams.put("id", announce.getId());
        boParams.put("type", "mobile");
        boParams.put("docKnowledgeNo", announce.getDocKnowledgeNo());
        boParams.put("docKindName", announce.getDocKindName());
        boParams.put("docKindCode", announce.getDocKindCode());
        boParams.put("docKeyWords", mtvKeyWords.getTextContent());
        boParams.put("noticeTitle", mtvAnnounceTitle.getTextContent().trim());
        boParams.put("ckEditor", mtvAnnounceIntroduction.getTextContent());
        boParams.put("remark", mtvRemark.getTextContent().trim());
        boParams.put("memberCode", mCurrentUser.getMemberCode());
        boParams.put("dataStatus", "new");
        boParams.put("systemIndex", "5");
        boParams.put("ifRemindReader", "F");
        boParams.put("filePath", announce.getFilePath());
        boParams.put("fileOriginalName", FileUtil.getFileName(announce.getFilePath()));
        // The cast applies before the multiplication, so a rating of 3.5 is sent as 3 * 20 = 60.
        // This is the inverse of the division by 20 in initView.
        boParams.put("docLevel", (int) mRbLevel.getRating() * 20 + "");
        boParams.put("receiveDeptCode", announce.getReceiveDeptCode());
        boParams.put("receiveDeptName", announce.getReceiveDeptName());
        // When editing an existing record, its registration, read-range and order values are sent
        // back along with the rest.
        if (3 == fragmentType) {
            boParams.put("regStaffId", announce.getRegStaffId());
            boParams.put("regStaffName", announce.getRegStaffName());
            boParams.put("readRangeFlag", announce.getReadRangeFlag());
            boParams.put("readRangeName", announce.getReadRangeName());
            boParams.put("regDeptName", announce.getRegDeptName());
            boParams.put("regDeptCode", announce.getRegDeptCode());
            boParams.put("orderNo", announce.getOrderNo());
        }
        MyUtils.showDefaultProgress(getActivity());
        mActivity.volleyPost(boUrl, boParams.getParams(), createResponseHandler());
    }

    /**
     * Deletes by id only; the menu offers it only for viewed records still in status "new".
     */
    private void deleteAnnouncement() {
        String boUrl = ApiConst.getUrl("/velvenorUI/oaManagement/standard/knowledgeManage/rDocKnowledgeMain/del.ht");
        ParamsNotEmpty boParams = new ParamsNotEmpty();
        boParams.put("type", "mobile");
        boParams.put("id", announce.getId());
        MyUtils.showDefaultProgress(getActivity());
        mActivity.volleyPost(boUrl, boParams.getParams(), createResponseHandler());
    }

    /**
     * Moves the record to status "checkPass" and records the current user as the checker.
     */
    private void approveAnnouncement() {
        String boUrl = ApiConst.getUrl("/velvenorUI/oaManagement/standard/knowledgeManage/rDocKnowledgeMain/changeDataStatus.ht");
        ParamsNotEmpty boParams = new ParamsNotEmpty();
        boParams.put("id", announce.getId());
        boParams.put("checkStaffId", mCurrentUser.getJobNumber());
        boParams.put("checkStaffName", mCurrentUser.getRealName());
        boParams.put("memberCode", mCurrentUser.getMemberCode());
        boParams.put("newDataStatus", "checkPass");
        MyUtils.showDefaultProgress(getActivity());
        mActivity.volleyPost(boUrl, boParams.getParams(), createResponseHandler());
    }

    /**
     * One handler is shared by save, delete and approve. The server message is toasted whether or
     * not the call succeeded. Only a result of 1 sets RESULT_OK and closes the screen, so the
     * caller can tell that something changed.
     */
    private VolleyResponse createResponseHandler() {
        return new VolleyResponse() {
            @Override
            public void onVolleyError(VolleyError error) {
            }

            @Override
            public void onVolleyResponse(String response) {
                MyUtils.dismissProgress();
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
        // Cancelled or failed child screens are ignored entirely.
        if (resultCode == Activity.RESULT_OK) {
            // A successful edit in the child screen passes success on to this screen's own caller
            // and closes it, since the displayed data is now stale.
            if (requestCode == requestEdit) {
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
            // The picker returns its params with the chosen node. The node's customAttrs becomes
            // the kind code, and its name becomes both the kind name and the displayed text.
            if (requestCode == 2 && data != null) {
                SimpleTreeListParams returnParams = (SimpleTreeListParams) data.getSerializableExtra(EXTRA_PARAMS);
                ZTreeNode node = (ZTreeNode) returnParams.getItem();
                announce.setDocKindCode(node.getCustomAttrs());
                announce.setDocKindName(node.getName());
                mtvAnnounceType.setTextContent(node.getName());
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
