/*
 * Shows one person's sign positions for a date range on a map. initData settles the params,
 * initView creates the map and starts the request, and showRecords turns the records in the reply
 * into markers. The fragment's lifecycle calls are forwarded to the MapView, which needs them to
 * draw and to release its resources.
 */
package com.velvenor.manageproject.ui;

import android.os.Bundle;
import android.view.View;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.manageproject.R;
import com.velvenor.manageproject.base.BaseFragment;
import com.velvenor.manageproject.common.ApiConst;
import com.velvenor.manageproject.common.VolleyResponse;
import com.velvenor.manageproject.entity.AttendanceDetail;
import com.velvenor.manageproject.entity.AttendanceListOriginal;
import com.velvenor.manageproject.entity.SignParams;
import com.velvenor.manageproject.utils.MyStringUtil;
import com.velvenor.manageproject.utils.MyUtils;
import com.velvenor.manageproject.utils.ParamsNotEmpty;
import com.velvenor.manageproject.utils.ToastUtil;

import org.json.JSONException;

import java.util.ArrayList;

/**
 * 签到位置: the sign records of one person on one day as markers on the map, the camera on the
 * last one.
 */
public class AttendanceMapFragment extends BaseFragment {
    private MapView mapView;
    /**
     * Taken from mapView in initView, before loadRecords runs, so it is set by the time any reply
     * arrives.
     */
    private AMap map;
    private SignParams params;

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_attendance_map;
    }

    @Override
    public void initData() {
        super.initData();
        // params is never null after this, so loadRecords reads it without a check.
        params = mBaseParams instanceof SignParams ? (SignParams) mBaseParams : new SignParams();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setTitleCustom("签到位置");
        mapView = (MapView) view.findViewById(R.id.mapView);
        // MapView must get onCreate with the saved state before getMap is called and before any
        // marker is added.
        mapView.onCreate(savedInstanceState);
        map = mapView.getMap();
        // The request starts as soon as the view exists; markers are added only when the reply
        // arrives.
        loadRecords();
    }

    private void loadRecords() {
        ParamsNotEmpty p = new ParamsNotEmpty();
        p.put("jobNos", params.getJobNos());
        // With SignParams(jobNo, date) the begin and end are the same day, so one day's records
        // come back.
        p.put("begincheckTime", params.getStartDate());
        p.put("endcheckTime", params.getEndDate());
        MyUtils.showDefaultProgress(mActivity);
        mActivity.volleyPost(ApiConst.getUrl("/velvenorUI/hrManagement/standard/attendanceManage/attendanceCheck/getList_andriod.ht"),
                p.getParams(), new VolleyResponse() {
                    @Override
                    public void onVolleyResponse(String response) throws JSONException {
                        // A null reply body gives a null result, which reaches showRecords as null
                        // and ends in the no-position toast.
                        AttendanceListOriginal original = new Gson().fromJson(response, AttendanceListOriginal.class);
                        showRecords(original == null ? null : original.getList());
                    }

                    @Override
                    public void onVolleyError(VolleyError error) {
                    }
                });
    }

    private void showRecords(ArrayList<AttendanceDetail> records) {
        // Holds the position of the last record that got a marker, which decides where the camera
        // goes.
        LatLng last = null;
        if (records != null) {
            for (AttendanceDetail record : records) {
                // Records without coordinates (position unknown) get no marker.
                if (MyStringUtil.isEmpty(record.getLatitude()) || MyStringUtil.isEmpty(record.getLongitude())) {
                    continue;
                }
                // Coordinates that are not numbers are skipped like missing ones, so one bad
                // record does not stop the others.
                try {
                    last = new LatLng(Double.parseDouble(record.getLatitude()), Double.parseDouble(record.getLongitude()));
                } catch (NumberFormatException e) {
                    continue;
                }
                // Tapping a marker shows the person's name, with the record's location text as the
                // snippet.
                map.addMarker(new MarkerOptions().position(last).title(record.getName()).snippet(record.getLocation()));
            }
        }
        // Reached without any marker when the list is null or empty, or when no record had usable
        // coordinates.
        if (last == null) {
            ToastUtil.showToast("没有签到位置!");
        } else {
            // Zooms to level 15 on the last usable record in list order; with three records where
            // the third has no coordinates, the camera goes to the second.
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(last, 15));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null checks cover lifecycle calls that can come before initView has set mapView.
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }
}
