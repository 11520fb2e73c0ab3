/*
 * Shows a paged list of people's sign records for one project on one date, both taken from
 * mBaseParams. The id goes out as projectId, and the remark goes out as date and also labels the
 * header row. Each response string is parsed with Gson into AttendanceQuery rows. Those rows fill
 * a single list that the adapter shares, so a refresh only needs to notify the adapter.
 */
package com.velvenor.manageproject.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.manageproject.R;
import com.velvenor.manageproject.adapter.SignCollectListAdapter;
import com.velvenor.manageproject.base.BaseListFragment;
import com.velvenor.manageproject.base.BaseOriginal;
import com.velvenor.manageproject.entity.AttendanceQuery;
import com.velvenor.manageproject.utils.MyStringUtil;
import com.velvenor.manageproject.utils.ParamsNotEmpty;

import java.util.ArrayList;
import java.util.HashMap;

public class SignCollectListFragment extends BaseListFragment {

    private ArrayList<AttendanceQuery> list;
    private SignCollectListAdapter adapter;

    @Override
    public void initData() {
        super.initData();
        // Paging is on, so resolveResponse must tell a first page apart from later pages. The list
        // is created here so resolveResponse can add to it before any adapter exists.
        setIsPaging(true);
        list = new ArrayList<>();
    }


    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // Uses the fixed default title only when mBaseParams gives an empty title.
        setTitleCustom(MyStringUtil.defaultIfEmpty(mBaseParams.getTitle(), "签到查看"));
        View v = getLayoutInflater(savedInstanceState).inflate(R.layout.item_sign_collect_list_title, null, false);
        ((TextView) v.findViewById(R.id.tvTitle)).setText(MyStringUtil.concat(new String[]{this.mBaseParams.getRemark(), " 项目人员签到情况："}));
        // The header row takes list position 0, above all data rows.
        this.mListview.addHeaderView(v);
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/hrManagement/standard/attendanceManage/attendanceCheck/getList_andriodProject.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty paramsNotEmpty = new ParamsNotEmpty();
        paramsNotEmpty.put("projectId", this.mBaseParams.getId());
        paramsNotEmpty.put("jobNos", "");
        paramsNotEmpty.put("date", this.mBaseParams.getRemark());
        return paramsNotEmpty.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        BaseOriginal<AttendanceQuery> baseOriginal = new Gson().fromJson(response, new TypeToken<BaseOriginal<AttendanceQuery>>() {
        }.getType());
        if (isPaging()) {
            // Page 1 replaces the whole list, while later pages append. For example, 20 rows from
            // page 1 followed by 20 from page 2 give 40 rows.
            if (getCurrentPage() == 1) {
                this.list.clear();
            }
        }
        this.list.addAll(baseOriginal.getRows());
        // The adapter is created once, on the first response, around the same list object. Later
        // responses change that list in place and only notify the adapter.
        if (this.adapter == null) {
            this.adapter = new SignCollectListAdapter(this.mActivity, this.list);
            setListAdapter(this.adapter);
        } else {
            this.adapter.notifyDataSetChanged();
        }
    }
}
