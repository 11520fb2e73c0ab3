/*
 * Runs a single high-accuracy location fix through the AMap client and passes the result on. A
 * caller builds an instance with create, may attach a listener, then calls start. The client made
 * in start is released inside its own callback before the result is handled, so each fix gets a
 * fresh client.
 */
package com.velvenor.manageproject.utils;

import android.app.Activity;
import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.velvenor.manageproject.base.CurrentUser;

/**
 * 高德单次定位。Every valid fix is kept as the current user's address (CurrentUser.setAddress), which the
 * forms fill in as the registration address; a listener, when set, hears the outcome too.
 */
public class LocationUtil {
    /**
     * onLocationValid gets a fix with error code 0; onLocationError everything else (no permission, no
     * network, the client could not start).
     */
    public interface SimpleCustomLocationListener {
        void onLocationValid(AMapLocation aMapLocation);

        void onLocationError();
    }

    /**
     * The instance keeps only the application context, never the activity, while a fix is pending.
     */
    private final Context context;
    private SimpleCustomLocationListener listener;
    /**
     * Set by start and cleared by stop; it is null whenever no fix is in progress.
     */
    private AMapLocationClient client;

    private LocationUtil(Activity activity) {
        this.context = activity.getApplicationContext();
    }

    public static LocationUtil create(Activity activity) {
        return new LocationUtil(activity);
    }

    public LocationUtil setListener(SimpleCustomLocationListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Locates once in the background to refresh the current user's address; nothing is reported.
     */
    public static void startLocation(Activity activity) {
        if (activity != null) {
            create(activity).start();
        }
    }

    /**
     * Starts one location with address; the client is released after the answer.
     */
    public void start() {
        client = new AMapLocationClient(context);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        option.setOnceLocation(true);
        // Mock locations are refused, so a mocked position is never stored as the user's address.
        option.setMockEnable(false);
        client.setLocationOption(option);
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Released first, so the client is gone even if the listener throws.
                stop();
                if (aMapLocation != null && aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    // An empty address leaves the stored one untouched, but the fix still counts
                    // as valid for the listener.
                    if (!MyStringUtil.isEmpty(aMapLocation.getAddress())) {
                        CurrentUser.newInstance(context).setAddress(aMapLocation.getAddress());
                    }
                    if (listener != null) {
                        listener.onLocationValid(aMapLocation);
                    }
                } else {
                    // Logged in every failure case, whether or not a listener is set.
                    LogUtil.error("location error " + (aMapLocation == null ? "null" : aMapLocation.getErrorCode() + " "
                            + aMapLocation.getErrorInfo()));
                    if (listener != null) {
                        listener.onLocationError();
                    }
                }
            }
        });
        client.startLocation();
    }

    private void stop() {
        if (client != null) {
            client.stopLocation();
            client.onDestroy();
            client = null;
        }
    }
}
