// Stand-in for AMap's GeocodeSearch (com.amap.api.services, search 7.9.0 is served but answers only
// from AMap's servers): reverse geocoding asked of the app's server instead. getFromLocationAsyn
// asks /v3/geocode/regeo for the point's address (the stub server answers with its nearest known
// place: address, province, city, district, street and area) and hands the result to the listener on the main thread; 1000 = found, 1806 = no answer.
// Same name as the served class, so it takes its place on the class path; the rest of the
// package (queries, results, addresses) is the served one.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.velvenor.manageproject.common.ApiConst;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Scanner;

public final class GeocodeSearch {
    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        /**
         * Nothing in this stub calls this, since it has no forward search; AMap's class calls it
         * with the result of getFromLocationNameAsyn.
         */
        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        new Thread("GeocodeSearch") {
            @Override
            public void run() {
                RegeocodeAddress address = null;
                try {
                    URL url = new URL(ApiConst.getUrl("/v3/geocode/regeo?location=" + query.getPoint().getLongitude()
                            + "," + query.getPoint().getLatitude()));
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    try (InputStream in = connection.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
                        JSONObject place = new JSONObject(s.useDelimiter("\\A").next()).getJSONObject("regeocode");
                        address = new RegeocodeAddress();
                        address.setFormatAddress(place.getString("formatted_address"));
                        address.setProvince(place.getString("province"));
                        address.setCity(place.getString("city"));
                        address.setDistrict(place.getString("district"));
                        StreetNumber street = new StreetNumber();
                        street.setStreet(place.getString("street"));
                        address.setStreetNumber(street);
                        AoiItem aoi = new AoiItem();
                        aoi.setName(place.getString("aoi"));
                        address.setAois(Collections.singletonList(aoi));
                    }
                } catch (Exception e) {
                    address = null;
                }
                final RegeocodeResult result = address == null ? null : new RegeocodeResult(query, address);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onRegeocodeSearched(result, result == null ? 1806 : 1000);
                        }
                    }
                });
            }
        }.start();
    }
}
