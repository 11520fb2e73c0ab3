/*
 * Lists projects for sign review, filtered by a date (today by default) and a project name, both
 * entered in a header row. getparameters reads these header fields, so initView must have created
 * them before any request is built. Picking a date or pressing search restarts the list from its
 * first page. Each response is parsed with Gson and merged into one list shared with the adapter.
 * Tapping a project row opens SignCollectListActivity with that project's id and name and the
 * chosen date.
 */
package com.velvenor.manageproject.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.manageproject.R;
import com.velvenor.manageproject.adapter.SignCollectProjectListAdapter;
import com.velvenor.manageproject.base.BaseListFragment;
import com.velvenor.manageproject.base.BaseOriginal;
import com.velvenor.manageproject.base.BaseVolleyActivity;
import com.velvenor.manageproject.base.BaseYMDTimeDialogFragment;
import com.velvenor.manageproject.entity.RProjectListMain;
import com.velvenor.manageproject.utils.DialogUtil;
import com.velvenor.manageproject.utils.MyDateUtil;
import com.velvenor.manageproject.utils.ParamsNotEmpty;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class SignCollectProjectListFragment extends BaseListFragment {
    private TextView dateText;
    private EditText projectNameEdit;
    private SignCollectProjectListAdapter adapter;
    private ArrayList<RProjectListMain> projectList;

    @Override
    public void initData() {
        super.initData();
        setIsPaging(true);
    }


    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setTitleCustom("签到查看");
        View v = getLayoutInflater(savedInstanceState).inflate(R.layout.item_sign_collect_project_list_title, null, false);
        this.projectNameEdit = (EditText) v.findViewById(R.id.etSearch);
        TextView searchButton = (TextView) v.findViewById(R.id.tvSearch);
        this.dateText = (TextView) v.findViewById(R.id.textDate);
        // The text starts as today's date in yyyy-MM-dd. It is sent as signDate and is also parsed
        // back to seed the date dialog.
        this.dateText.setText(MyDateUtil.formatDate(new Date(), "yyyy-MM-dd"));
        // Picking a date reloads the list for that sign date
        this.dateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.showDialog(SignCollectProjectListFragment.this.mActivity, BaseYMDTimeDialogFragment.newInstance(MyDateUtil.parseDate(SignCollectProjectListFragment.this.dateText.getText().toString())).setCallBack(new BaseYMDTimeDialogFragment.CallBack() {
                    @Override
                    public void select(Date date) {
                        SignCollectProjectListFragment.this.dateText.setText(MyDateUtil.formatDate(date, "yyyy-MM-dd"));
                        // Reloads from the top so the page-1 branch in resolveResponse clears the
                        // rows from the old date.
                        SignCollectProjectListFragment.this.refreshFromTop();
                    }
                }), "");
            }
        });
        this.projectNameEdit.setHint("项目名称");
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A search also starts again at the first page, so rows from the previous name
                // filter are dropped.
                SignCollectProjectListFragment.this.refreshFromTop();
            }
        });
        this.mListview.addHeaderView(v);
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/projectManagement/standard/project/rProjectListMain/getList.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty paramsNotEmpty = new ParamsNotEmpty();
        paramsNotEmpty.put("roleTypeFlag", "");
        // Both filters are trimmed, so text that is only spaces is sent as an empty value.
        paramsNotEmpty.put("signDate", this.dateText.getText().toString().trim());
        paramsNotEmpty.put("projectName", this.projectNameEdit.getText().toString().trim());
        // The project kind comes from the logged-in user, not from anything on the screen.
        paramsNotEmpty.put("projectKindCode", this.mCurrentUser.getProjectType());
        return paramsNotEmpty.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        BaseOriginal<RProjectListMain> baseOriginal = new Gson().fromJson(response, new TypeToken<BaseOriginal<RProjectListMain>>() {
        }.getType());
        // The list and the adapter are created lazily, once each. The adapter keeps a reference to
        // this same list, so filling the list and then calling notifyDataSetChanged is enough to
        // refresh the view.
        if (this.projectList == null) {
            this.projectList = new ArrayList<>();
        }
        if (this.adapter == null) {
            this.adapter = new SignCollectProjectListAdapter(this.mActivity, this.projectList);
            setListAdapter(this.adapter);
        }
        // Only page 1 clears old rows, and each later page is appended after the rows already
        // there.
        if (isPaging()) {
            if (getCurrentPage() == 1) {
                this.projectList.clear();
            }
        }
        this.projectList.addAll(baseOriginal.getRows());
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // Positions count the header views, so the header count is subtracted to get the list
        // index. For example, with one header, position 1 maps to projectList index 0. Taps on the
        // header itself are ignored.
        if (position >= l.getHeaderViewsCount()) {
            RProjectListMain projectListMain = this.projectList.get(position - l.getHeaderViewsCount());
            // Passes the tapped project's id and name and the trimmed date text, with request code
            // 0.
            BaseVolleyActivity.newInstance(this, SignCollectListActivity.class, SignCollectListActivity.buildParams(projectListMain.getId(), projectListMain.getProjectName(), this.dateText.getText().toString().trim()), 0);
        }
    }
}
