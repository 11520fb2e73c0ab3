/*
 * Shows one project location on an AMap 2D map and offers navigation to it. onCreate takes the
 * RProjectChild from the base params, or an empty one. initView places a marker and moves the
 * camera there when longitude, latitude and address are all present. The navigation menu item asks
 * for confirmation and then gives the point to the map app. The fragment's lifecycle calls are
 * passed on to the MapView.
 */
package com.velvenor.manageproject.ui;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapException;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.NaviPara;
import com.velvenor.manageproject.R;
import com.velvenor.manageproject.base.BaseConfirmDialogFragment;
import com.velvenor.manageproject.base.BaseFragment;
import com.velvenor.manageproject.entity.RProjectChild;
import com.velvenor.manageproject.utils.MenuUtil;
import com.velvenor.manageproject.utils.MyStringUtil;
import com.velvenor.manageproject.utils.ToastUtil;


public class ProjectLocationFragment extends BaseFragment {
    @BindView(R.id.mapView)
    MapView mapView;
    private AMap map;
    private RProjectChild location;
    /**
     * The same id is used to add the navigation item and to match it when it is selected.
     */
    private int menuId = 1;
    /**
     * Set only in initView when the address is valid. startNavigation is reached only after
     * hasValidAddress passes again, so it reads a set value.
     */
    private LatLng latLng;

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_project_location;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleCustom("位置信息");
        // Any item that is not an RProjectChild gives an empty one, so location itself is never
        // null.
        this.location = mBaseParams.getItem() instanceof RProjectChild ? (RProjectChild) mBaseParams.getItem() : new RProjectChild();
    }

    @Override
    public void initView(View mContentView, Bundle savedInstanceState) {
        super.initView(mContentView, savedInstanceState);
        // The MapView must get onCreate with the saved state before getMap is called.
        mapView.onCreate(savedInstanceState);
        if (map == null) {
            map = mapView.getMap();
        }

        if (hasValidAddress()) {
            // Coordinates are stored as strings and parsed here, after hasValidAddress has checked
            // that they are not empty.
            double latitude = Double.parseDouble(location.getLatitude());
            double longitude = Double.parseDouble(location.getLongitude());

            latLng = new LatLng(latitude, longitude);
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latLng).title(location.getName()).snippet(location.getAddress()).icon(
                    BitmapDescriptorFactory.fromResource(R.drawable.location_marker));

            Marker marker = map.addMarker(markerOptions);
            // The camera position uses zoom 15, tilt 0 and bearing 0, centred on the project.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 15f, 0, 0));
            map.animateCamera(cameraUpdate);
            // The marker's title (name) and snippet (address) show right away, without a tap.
            marker.showInfoWindow();
        }
    }

    /**
     * Returns false and shows a toast when longitude, latitude or address is empty. It is called
     * both from initView and on a menu tap, so the toast can appear when the screen opens.
     */
    private boolean hasValidAddress() {
        boolean resultValue;
        if (MyStringUtil.isEmpty(this.location.getLongitude()) || MyStringUtil.isEmpty(this.location.getLatitude()) || MyStringUtil.isEmpty(this.location.getAddress())) {
            ToastUtil.showToast("非有效地址无法导航,请在地图中搜索!");
            resultValue = false;
        } else {
            resultValue = true;
        }
        return resultValue;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        MenuUtil.addMenuItem(menu, menuId, R.string.navigation);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The confirmation dialog opens only for the navigation id with a valid address. The item
        // is then always passed on to the parent.
        if (menuId == item.getItemId() && hasValidAddress()) {
            showDialog(BaseConfirmDialogFragment.newInstance("是否导航到该位置?").setCallBack(new BaseConfirmDialogFragment.CallBack() {
                @Override
                public void select() {
                    startNavigation();
                }

                @Override
                public void selectCancle() {
                }
            }));
        }
        return super.onOptionsItemSelected(item);
    }

    private void startNavigation() {
        NaviPara para = new NaviPara();
        // The target point is the same latLng the marker was placed at.
        para.setTargetPoint(latLng);
        try {
            // The map app counts as installed when the package manager knows it. If it is missing,
            // or AMapException is thrown, the user gets the same toast.
            if (isAppInstalled("com.autonavi.minimap")) {
                AMapUtils.openAMapNavi(para, getActivity());
            } else {
                ToastUtil.showToast("请下载安装高德地图客户端完成导航!");
            }
        } catch (AMapException e) {
            e.printStackTrace();
            ToastUtil.showToast("请下载安装高德地图客户端完成导航!");
        }
    }

    // Asks the package manager whether the package is installed
    private boolean isAppInstalled(String packageName) {
        try {
            // getPackageInfo with flags 0 throws NameNotFoundException when the package is not
            // installed; that case returns false.
            getActivity().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Each lifecycle callback is passed on to the MapView after the fragment's own super call.
     */
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }


}
