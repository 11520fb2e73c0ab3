package com.velvenor.manageproject;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.AoiItem;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.geocoder.StreetNumber;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velvenor.manageproject.common.ApiConst;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

/**
 * Stands in for AMap's reverse-geocoding service behind the served GeocodeSearch, which needs AMap's
 * servers: getFromLocationAsyn asks the stub server (/v3/geocode/regeo, the place nearest to the
 * point) and hands the address to the listener on the main thread, as the served class does.
 * Robolectric puts it in place for every run (src/test/resources/robolectric.properties).
 */
@Implements(value = GeocodeSearch.class, isInAndroidSdk = false)
public class ShadowGeocodeSearch {
    private GeocodeSearch.OnGeocodeSearchListener listener;

    @Implementation
    public void setOnGeocodeSearchListener(GeocodeSearch.OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    @Implementation
    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            RegeocodeAddress address = null;
            try (InputStreamReader in = new InputStreamReader(new URL(ApiConst.getUrl("/v3/geocode/regeo") + "?location="
                    + query.getPoint().getLongitude() + "," + query.getPoint().getLatitude()).openStream(), StandardCharsets.UTF_8)) {
                JsonObject row = JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("regeocode");
                address = new RegeocodeAddress();
                address.setFormatAddress(row.get("formatted_address").getAsString());
                address.setProvince(row.get("province").getAsString());
                address.setCity(row.get("city").getAsString());
                address.setDistrict(row.get("district").getAsString());
                StreetNumber street = new StreetNumber();
                street.setStreet(row.get("street").getAsString());
                address.setStreetNumber(street);
                AoiItem aoi = new AoiItem();
                aoi.setName(row.get("aoi").getAsString());
                address.setAois(Collections.singletonList(aoi));
            } catch (Exception e) {
                address = null;
            }
            final RegeocodeAddress found = address;
            main.post(() -> {
                if (listener != null) listener.onRegeocodeSearched(found == null ? null : new RegeocodeResult(query, found),
                        found == null ? AMapException.CODE_AMAP_CLIENT_NETWORK_EXCEPTION : AMapException.CODE_AMAP_SUCCESS);
            });
        }).start();
    }
}
