/*
 * Shows a paged list of attendance check records from the server and lets the user narrow it by
 * date range and check type, or delete a record. initData copies the job numbers, date range and
 * typeFrom out of the SignParams passed in. getparameters turns the current filter fields into
 * request parameters each time a page is requested. Menu choices and resetFilter change those
 * fields and call refreshFromTop, so the next load uses them, and resolveResponse parses each page
 * into the adapter. Deleting runs from a row's delete icon through a confirmation dialog to a POST
 * that removes the row only when the server returns result 1.
 */
package com.velvenor.manageproject.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.manageproject.R;
import com.velvenor.manageproject.adapter.SignListAdapter;
import com.velvenor.manageproject.base.BaseListFragment;
import com.velvenor.manageproject.base.SuccessMessage;
import com.velvenor.manageproject.common.ApiConst;
import com.velvenor.manageproject.common.VolleyResponse;
import com.velvenor.manageproject.entity.AttendanceDetail;
import com.velvenor.manageproject.entity.AttendanceListOriginal;
import com.velvenor.manageproject.entity.SignParams;
import com.velvenor.manageproject.utils.LogUtil;
import com.velvenor.manageproject.utils.MyDateUtil;
import com.velvenor.manageproject.utils.MyUtils;
import com.velvenor.manageproject.utils.ParamsNotEmpty;
import com.velvenor.manageproject.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;

public class SignListFragment extends BaseListFragment implements SignListAdapter.Callback {
    /**
     * Created in initData with an empty list; rows arrive only through resolveResponse and are
     * removed by deleteRecord.
     */
    private SignListAdapter adapter;
    /**
     * SignParams read in initData; getparameters declares a local variable with the same name and
     * does not use this field.
     */
    private SignParams params;
    private String jobNos;
    /**
     * Date bounds sent as begincheckTime and endcheckTime. Menu choices set them as yyyy-MM-dd
     * strings, and time_period or resetFilter set them to null.
     */
    private String startDate;
    private String endDate;
    /**
     * initData does not set this, so it stays null until a menu item or resetFilter sets it to
     * "in", "out", "keep" or the empty string.
     */
    private String checkType;
    /**
     * Source marker from SignParams. 2 selects adapter type 2 and turns off isNeedRoleType; any
     * other value behaves like 1.
     */
    private int typeFrom;

    public SignListFragment() {
    }

    @Override
    public void initData() {
        setIsPaging(true);
        // Falls back to an empty SignParams when the base params are of another type, so the
        // getters below are never called on null.
        params = mBaseParams instanceof SignParams ? (SignParams) mBaseParams : new SignParams();
        jobNos = params.getJobNos();
        startDate = params.getStartDate();
        endDate = params.getEndDate();
        typeFrom = params.getTypeFrom();
        setTitleCustom(params.getTitle());
        // Passes this as the adapter callback, so clicks on picture text and delete icons come
        // back through onViewClick.
        adapter = new SignListAdapter(getActivity(), new ArrayList<AttendanceDetail>(), this,
                resolveAdapterType(typeFrom));
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setListAdapter(adapter);
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/hrManagement/standard/attendanceManage/attendanceCheck/getList_andriod"
                + ".ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        // Built fresh on each call, so every page request carries the filter values current at
        // that moment.
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.put("jobNos", jobNos);
        params.put("begincheckTime", startDate);
        params.put("endcheckTime", endDate);
        params.put("checkType", checkType);
        return params.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        AttendanceListOriginal attendanceList = new Gson().fromJson(response, AttendanceListOriginal
                .class);
        // On the first page the old rows are dropped and later pages are appended. For example,
        // page 1 replaces the list with its rows and page 2 adds its rows after them. Without
        // paging, nothing is cleared.
        if (isPaging()) {
            if (getCurrentPage() == 1) {
                adapter.clear();
            }
        }
        adapter.addAll(attendanceList.getList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean isNeedRoleType() {
        return typeFrom != 2;
    }

    /**
     * Maps typeFrom to an adapter mode: 1 gives 1, 2 gives 2, and any other value, such as 0, also
     * gives 1.
     */
    private int resolveAdapterType(int typeFrom) {
        if (typeFrom == 1) {
            return 1;
        } else if (typeFrom == 2) {
            return 2;
        }
        return 1;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.fragment_sign_list_actionbar, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Start and end are both the current date, so the range covers a single day.
            case R.id.today:
                startDate = MyDateUtil.formatDate(new Date(), "yyyy-MM-dd");
                endDate = MyDateUtil.formatDate(new Date(), "yyyy-MM-dd");
                refreshFromTop();
                break;
            case R.id.week:
                startDate = MyDateUtil.formatDate(MyDateUtil.getWeekStart(new Date()), "yyyy-MM-dd");
                endDate = MyDateUtil.formatDate(MyDateUtil.getWeekEnd(new Date()), "yyyy-MM-dd");
                refreshFromTop();
                break;
            case R.id.month:
                // The month helpers already return formatted strings; 0 is passed to them
                // unchanged.
                startDate = MyDateUtil.getMonthStart(0);
                endDate = MyDateUtil.getMonthEnd(0);
                refreshFromTop();
                break;
            // Clears both bounds, so the next request carries no date range.
            case R.id.time_period:
                startDate = null;
                endDate = null;
                refreshFromTop();
                break;
            // Check type codes sent to the server are in, out and keep; allType sends an empty
            // string.
            case R.id.sign_in:
                checkType = "in";
                refreshFromTop();
                break;
            case R.id.sign_out:
                checkType = "out";
                refreshFromTop();
                break;
            case R.id.sign_in_out:
                checkType = "keep";
                refreshFromTop();
                break;
            case R.id.allType:
                checkType = "";
                refreshFromTop();
                break;
            default:
                break;
        }
        // The base result is returned even for the items handled above.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Clears the dates and check type but keeps jobNos, then reloads from the first page.
     * SignPagerActivity calls this after a sign completes.
     */
    public void resetFilter() {
        startDate = null;
        endDate = null;
        checkType = "";
        refreshFromTop();
    }

    /**
     * Only the positive button deletes; the negative button's listener does nothing, and the
     * dialog simply closes.
     */
    private void confirmDelete(final AttendanceDetail detail) {
        new AlertDialog.Builder(getActivity())
                .setTitle("删除打卡记录")
                .setMessage("打卡记录删除后将不可恢复,是否确认?")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteRecord(detail);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }

    /**
     * Shows a progress indicator, then posts the record id. On result 1 the row is removed locally
     * without a reload. Any other result leaves the list unchanged, and a network error shows a
     * failure toast.
     */
    private void deleteRecord(final AttendanceDetail detail) {
        String url = ApiConst.getUrl("/velvenorUI/hrManagement/standard/attendanceManage/attendanceCheck/del" +
                ".ht");
        HashMap<String, String> params = new HashMap<>();
        params.put("id", detail.getId());
        MyUtils.showProgressById(getActivity(), R.string.loading_delete);
        mActivity.volleyPost(url, params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) throws JSONException {
                LogUtil.debug("response=" + response);
                SuccessMessage message = new Gson().fromJson(response, SuccessMessage.class);
                if (message.getResult().equalsIgnoreCase("1")) {
                    ToastUtil.showToast("删除成功");
                    adapter.remove(detail);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                ToastUtil.showToast("删除失败");
            }
        });
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            // The adapter must store the picture URL as a String tag on this view; that URL is
            // opened in CompanyForumPictureActivity.
            case R.id.tv_picture_content:
                String url = (String) v.getTag();
                Intent intent = new Intent(getActivity(), CompanyForumPictureActivity.class);
                intent.putExtra(CompanyForumPictureActivity.EXTRA_PICTUREA, url);
                intent.putExtra(CompanyForumPictureActivity.EXTRA_TYPE,
                        CompanyForumPictureActivity.TYPEA);
                startActivity(intent);
                break;
            case R.id.iv_delete:
                // The delete icon's tag must be the row position as an Integer; the item at that
                // position is the one offered for deletion.
                int position = (Integer) v.getTag();
                AttendanceDetail detail = adapter.getItem(position);
                confirmDelete(detail);
                break;
            default:
                break;
        }
    }
}
