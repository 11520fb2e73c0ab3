/*
 * Shows a WebView set up from SimpleWebViewParams. It can load the params url as is, load it with
 * latitude and longitude query parameters taken from a location fix, or do both. An optional
 * refresh menu item repeats the same loads. If the location fails, a dialog is shown and the page
 * still loads, with empty coordinates.
 */
package com.velvenor.manageproject.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.velvenor.manageproject.R;
import com.velvenor.manageproject.common.ApiConst;
import com.velvenor.manageproject.utils.LocationUtil;
import com.velvenor.manageproject.utils.MenuUtil;
import com.velvenor.manageproject.utils.MyStringUtil;
import com.velvenor.manageproject.utils.WebViewUtil;

public class SimpleWebViewFragment extends BaseFragment {
    /**
     * Id of the refresh item, which is added in code and matched in onOptionsItemSelected.
     */
    private static final int MENU_ITEM_REFRESH = 1;
    @BindView(R.id.wv)
    protected WebView mWv;
    protected SimpleWebViewParams mParams;


    @Override
    public void initData() {
        super.initData();
        // Uses a fresh params object when the passed params are of another type.
        mParams=mBaseParams instanceof SimpleWebViewParams ? (SimpleWebViewParams)mBaseParams : new SimpleWebViewParams();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_simple_webview, container, false);
        // Fills mWv from the inflated layout; initView uses it.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setTitleCustom(mParams.getTitle());
        // Applies the shared WebView setup; the params decide whether a loading dialog is shown.
        WebViewUtil.setupWebView(mActivity,mWv,mParams.isShowLoadingDialog());
        if (mParams.isLoadLocationUrl()){
            refreshLocation();
        }
        if (mParams.isLoadUrl()){
            mWv.loadUrl(mParams.getUrl());
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (mParams.isRefreshButton()){
            MenuItem menuItem=MenuUtil.addMenuItem(menu,MENU_ITEM_REFRESH, R.string.refresh);
            menuItem.setIcon(R.drawable.ic_menu_refresh);
            menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Guards against a null item before the id check.
        if (item==null) return false;
        if (item.getItemId()==MENU_ITEM_REFRESH){
            if (mParams.isLoadLocationUrl()){
                refreshLocation();
            }
            if (mParams.isLoadUrl()){
                mWv.loadUrl(mParams.getUrl());
            }
        }
        // Refresh is handled here but still passed on to the base class.
        return super.onOptionsItemSelected(item);
    }
    private void refreshLocation(){
        // Starts a location request; each outcome ends in a load of the location url.
        LocationUtil.create(mActivity).setListener(new LocationUtil.SimpleCustomLocationListener(){
            @Override
            public void onLocationValid(AMapLocation aMapLocation) {
                mWv.loadUrl(getLocationUrl(aMapLocation));
            }

            @Override
            public void onLocationError() {
                // Tells the user that the location could not be got, then loads the page without
                // coordinates.
                showDialog(MessageDialog.newInstence("无法获取位置," +
                        "请检查定位权限!"),0,"location");
                mWv.loadUrl(getLocationUrl(null));

            }
        }).start();
    }
    /**
     * Appends the coordinates as a query string. For example, url "x" with latitude 30.5 and
     * longitude 114.3 gives "x?latitude=30.5&longitude=114.3", and with a null location
     * "x?latitude=&longitude=". The result then goes through ApiConst.getUrl.
     */
    private String getLocationUrl(AMapLocation aMapLocation){
        String latitude= aMapLocation ==null ? "" : String.valueOf(aMapLocation.getLatitude());
        String longitude= aMapLocation == null ? "" : String.valueOf(aMapLocation.getLongitude());
        String url= MyStringUtil.concat(new String[]{mParams.getUrl(),"?latitude=",
                latitude,"&longitude=",longitude});
        return ApiConst.getUrl(url);
    }

}
