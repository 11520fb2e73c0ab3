/*
 * Shows one announcement. The item passed in BaseParams fills the title, date, publisher,
 * attachment card and an HTML body in a WebView. A POST then fetches the full detail, and if data
 * comes back it replaces the item and the views are filled again. Each fill sends an access-log
 * POST when the passed-in read status is "F", and that reply sets whether the host activity
 * returns RESULT_OK or RESULT_CANCELED. The options menu uses the item's read-receipt value and
 * id, and tapping the file name opens a download dialog for its path.
 */
package com.velvenor.manageproject.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.manageproject.R;
import com.velvenor.manageproject.base.BaseFragment;
import com.velvenor.manageproject.base.BaseOriginal;
import com.velvenor.manageproject.base.SuccessMessage;
import com.velvenor.manageproject.common.ApiConst;
import com.velvenor.manageproject.common.VolleyResponse;
import com.velvenor.manageproject.entity.LatestAnnounceMent;
import com.velvenor.manageproject.entity.LatestAnnounceMent.AnnounceMentDetail;
import com.velvenor.manageproject.utils.MenuUtil;
import com.velvenor.manageproject.utils.MyStringUtil;
import com.velvenor.manageproject.utils.MyUtils;

import java.util.HashMap;

public class LatestAnnounceMentDetailFragment extends BaseFragment {
    @BindView(R.id.wv_detail)
    WebView wvDetail;
    @BindView(R.id.tv_file)
    TextView tvFile;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.cv_file)
    CardView cvFile;
    /**
     * The announcement on screen. It starts as the passed item or an empty fallback, and
     * loadDetail replaces it with the server copy.
     */
    private AnnounceMentDetail announceDetail;
    /**
     * The read flag is taken once from the passed item in initData. loadDetail does not refresh
     * it, so recordAccessLog checks the value the list passed in.
     */
    private String readStatus;
    private String announceTitle;
    private String publishDate;

    @Override
    public void initData() {
        super.initData();
        // Falls back to an empty detail when no item, or one of another type, was passed, so the
        // getter calls below have an object to work on.
        announceDetail = mBaseParams.getItem() instanceof AnnounceMentDetail ?
                (AnnounceMentDetail) mBaseParams.getItem() :
                new LatestAnnounceMent().new AnnounceMentDetail();
        readStatus = announceDetail.getIsRead();
        announceTitle = announceDetail.getTitle();
        publishDate = announceDetail.getPublishDate();
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_latest_announce_ment_detail;
    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {
        super.initView(v, savedInstanceState);
        setTitleCustom(R.string.announcement_details);
        // Views are filled from the passed item first so content shows before the network reply.
        // loadDetail fills them again on success.
        populateViews();
        loadDetail();
        tvFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(ExtraDownLoadDialogFragment
                        .newInstance("", announceDetail.getFilePath()), 0);
            }
        });
    }

    private void populateViews() {
        String fileName = announceDetail.getFileOriginalName();

        tvTitle.setText(announceTitle);
        // The card is hidden only for an empty name. A name equal to the literal "(null)" keeps
        // the card visible but shows blank text.
        cvFile.setVisibility(MyStringUtil.isEmpty(fileName) ? View.GONE : View.VISIBLE);
        tvFile.setText(MyStringUtil.isEqual("(null)", fileName) ? "" : fileName);
        tvDate.setText(publishDate);
        tvName.setText(getString(R.string.publish_sb, announceDetail.getRegStaffName()));
        // The body HTML goes through resizeHtmlImages and is loaded against the API base URL, so
        // relative links in it resolve against that server.
        String html = MyUtils.resizeHtmlImages(announceDetail.getDocContentDesc());
        wvDetail.loadDataWithBaseURL(ApiConst.getBaseUrl(), html, "text/html", "utf-8", null);
        // Runs on every fill, so both the first fill and a successful loadDetail reach the
        // read-status check.
        recordAccessLog();
    }

    private void recordAccessLog() {
        // Only an item whose read flag is "F" is logged.
        if (MyStringUtil.isEqual("F", readStatus)) {
            String url = ApiConst.getUrl("/velvenorUI/oaManagement/standard/knowledgeManage/" +
                    "rDocKnowledgeAccesslog/insertAccessLog.ht");
            HashMap<String, String> params = new HashMap<>();
            params.put("id", announceDetail.getId());
            params.put("type", "mobile");
            mActivity.volleyPost(url, params, new VolleyResponse() {
                @Override
                public void onVolleyResponse(String response) {
                    SuccessMessage sm = new Gson().fromJson(response, SuccessMessage.class);
                    // A result of "1" gives RESULT_OK. The list screen handles RESULT_OK for
                    // request 0 by marking the row read.
                    mActivity.setResult(MyStringUtil.isEqual("1", sm.getResult()) ?
                            Activity.RESULT_OK : Activity.RESULT_CANCELED);
                }

                // A failed request leaves the activity result unchanged.
                @Override
                public void onVolleyError(VolleyError error) {

                }
            });
        }
    }

    private void loadDetail() {
        // No detail request is made when the item has no id.
        if (!MyStringUtil.isEmpty(announceDetail.getId())) {
            String url = ApiConst.getUrl("/velvenorUI/oaManagement/standard/knowledgeManage/" +
                    "rDocKnowledgeMain/mobilePublicNoticeContent_v290.ht");
            HashMap<String, String> params = new HashMap<>();
            params.put("id", announceDetail.getId());
            // The list request sends the same ifGetReadReceipt flag.
            params.put("ifGetReadReceipt", "T");
            mActivity.volleyPost(url, params, new VolleyResponse() {
                @Override
                public void onVolleyResponse(String response) {
                    BaseOriginal<AnnounceMentDetail> bean = new Gson().fromJson(response, new
                            TypeToken<BaseOriginal<AnnounceMentDetail>>() {
                            }.getType());
                    // A reply without data keeps the current item and views.
                    if (bean.getData() != null) {
                        announceDetail = bean.getData();
                        populateViews();
                    }
                }

                @Override
                public void onVolleyError(VolleyError error) {

                }
            });
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Uses whatever announceDetail holds when the menu is created, which can be before or
        // after loadDetail replaces it.
        MenuUtil.setupMenu(mActivity, menu, announceDetail.getReadReceipt(), announceDetail.getId
                ());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        assert v != null;
        // Binds the @BindView fields to the view returned by the base class.
        ButterKnife.bind(this, v);
        return v;
    }
}
