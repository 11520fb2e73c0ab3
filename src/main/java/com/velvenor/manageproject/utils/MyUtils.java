/*
 * Static helpers used across the app. They cover a single waiting dialog, preference-backed
 * switches, and two lists serialized to files under FileUtil's root directory. They also handle
 * JSON-to-map and status-to-text conversion, package, network and device lookups, HTML image
 * resizing, scale animations and a reflective property read. The dialog lives in one static field
 * that only showProgress sets and only dismissProgress clears, so the two calls must pair up.
 * initService stores a base URL in a second static field, and loginService checks it before
 * handing a Base64 token to WebSoketManger, so initService has to run first.
 */
package com.velvenor.manageproject.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.velvenor.manageproject.R;
import com.velvenor.manageproject.base.DataStatus;
import com.velvenor.manageproject.base.StatusProperty;
import com.velvenor.manageproject.common.MyApplication;
import com.velvenor.manageproject.common.WebSoketManger;
import com.velvenor.manageproject.widget.CustomProgressDialog;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class MyUtils {
    /**
     * Null means the next showProgress builds a new dialog for its caller. Otherwise the dialog
     * built earlier is reused for every message shown from the same activity.
     */
    private static CustomProgressDialog progressDialog = null;
    /**
     * Set only by initService and read only by loginService. While it is null or empty,
     * loginService returns without connecting.
     */
    private static String serviceBaseUrl = null;

    public static void showProgressById(Activity activity, int resourceId) {
        // A null activity or a zero resource id returns before any dialog work, because getString
        // needs a real string resource.
        if (activity == null || resourceId == 0) {
            return;
        }

        showProgress(activity, activity.getString(resourceId));
    }

    /**
     * 展示等待对话框
     */
    public static void showProgress(Activity activity, String message) {
        // The dialog is built for the activity passed here. It is reused until dismissProgress
        // clears the field; a call from another activity first dismisses it and builds its own.
        if (progressDialog != null && progressDialog.getOwnerActivity() != activity) {
            dismissProgress();
        }
        if (progressDialog == null) {
            progressDialog = CustomProgressDialog.createDialog(activity);
        }
        // Any error from setMessage or show is swallowed. The field stays set, so the next
        // dismissProgress still clears it.
        try {
            progressDialog.setMessage(message);
            progressDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * 展示等待对话框
     */
    public static void showDefaultProgress(Activity activity) {
        showProgressById(activity, R.string.dialogDefaultMessage);
        BtnClickUtil.isFastClick();
    }

    public static int getScreenHeight(Activity activity) {
        // Returns 0 without an activity, so callers must treat 0 as an unknown height rather than
        // a real size.
        if (activity == null) {
            return 0;
        }
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();

        return displayMetrics.heightPixels;
    }


    /**
     * 关闭等待对话框
     */
    public static void dismissProgress() {
        try {
            // Clearing the field, also when dismissing fails, makes the next showProgress build a
            // fresh dialog for whichever activity calls it.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            progressDialog = null;
        }
    }


    /**
     * 检测网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        // The context argument is not used; the application instance supplies the service. The
        // result is true only when the background-data setting is on and an active network exists.
        ConnectivityManager cm = (ConnectivityManager) MyApplication.getInstance()
                .getSystemService(
                        Context.CONNECTIVITY_SERVICE);

        return cm.getBackgroundDataSetting() && cm.getActiveNetworkInfo() != null;
    }

    /**
     * 判断是否为合法的URL
     */
    public static boolean isValidUrl(String url) {
        Pattern p = Pattern.compile("((http|ftp|https)://)(([a-zA-Z0-9\\._-]+\\.[a-zA-Z]{2,6})|([0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}))(:[0-9]{1,4})*(/[a-zA-Z0-9\\&%_\\./-~-]*)?");
        Matcher m = p.matcher(url);

        return m.matches();
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;

        // Adding 0.5 before the int cast rounds to the nearest pixel for positive values. For
        // example, 10dp at density 2.75 gives 27.5 + 0.5 = 28.0, which becomes 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 返回是否为调试模式
     */
    public static boolean isDevelopMode(Context context) {
        boolean result = false;

        // A null context yields false without reading preferences.
        if (context != null) {
            result = SharedPreferencesUtil.getBoolean(context, "KEY_DEVELOP",
                    false);
        }

        return result;
    }

    /**
     * 设置调试模式
     */
    public static void setDevelopMode(Context context, boolean yesOrNo) {
        if (context != null) {
            SharedPreferencesUtil.putBoolean(context, "KEY_DEVELOP", yesOrNo);
        }
    }

    /**
     * 读取所有的name与value映射数组
     */
    public static LinkedHashMap<String, String> loadNameMap() {
        LinkedHashMap<String, String> map = null;
        try {
            // The whole map is read back from one serialized file. A missing file, a read error or
            // a stored object of another type is caught and gives null, which saveName treats as
            // an empty map.
            map = (LinkedHashMap<String, String>) FileUtil.readObject(new File(FileUtil.getRootDir(), "name.xinpuda"));
        } catch (Exception e) {
        }
        return map;
    }

    /**
     * 保存名字与显示文字的映射
     */
    public static void saveName(String name, String text) {
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(text)) {
            return;
        }
        // Load, put, write back: every save rewrites the whole file. An existing name gets the new
        // text but keeps its original insertion position, as LinkedHashMap does.
        LinkedHashMap<String, String> map = loadNameMap();
        if (map == null) {
            map = new LinkedHashMap<>();
        }
        map.put(name, text);
        FileUtil.writeObject(map, new File(FileUtil.getRootDir(), "name.xinpuda"));
    }

    /**
     * 保存路径
     */
    public static void savePath(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        ArrayList<String> list = loadPathList();
        if (list == null) {
            list = new ArrayList<>();
        }
        // A path already stored returns before writing, so the file is rewritten only when
        // something new is added.
        if (list.contains(path)) {
            return;
        }
        list.add(path);
        //去重
        HashSet hs = new HashSet(list);
        list.clear();
        list.addAll(hs);

        FileUtil.writeObject(list, new File(FileUtil.getRootDir(), "path.xinpuda"));
    }

    /**
     * 读取所有的路径
     */
    public static ArrayList<String> loadPathList() {
        ArrayList<String> list = null;
        try {
            // Returns null when the file cannot be read or cast, leaving savePath to start a fresh
            // list.
            list = (ArrayList<String>) FileUtil.readObject(new File(FileUtil.getRootDir(), "path.xinpuda"));
        } catch (Exception e) {
        }
        return list;
    }

    /**
     * 单层Json解析，返回Map，过滤空字符串
     */
    public static HashMap<String, String> parseJsonToMap(String jsonText) {
        ParamsNotEmpty params = new ParamsNotEmpty();
        JSONObject json = null;
        try {
            json = new JSONObject(jsonText);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.error("json解析异常");
            // Unparseable text returns the collector's map with nothing added, not null.
            return params.getParams();
        }
        Iterator<String> it = json.keys();

        while (it.hasNext()) {
            String key = it.next();
            String value = null;
            try {
                // getString turns numbers and booleans into text, and nested objects and arrays
                // into their JSON text, so only one level is flattened. A value that cannot be
                // read is skipped and the loop goes on.
                value = json.getString(key);
            } catch (JSONException e) {
                e.printStackTrace();
                continue;
            }
            params.put(key, value);
        }
        return params.getParams();
    }

    public static void setStatusText(Context context, TextView tvContent, String status) {
        setTextWithStatus(context, tvContent, status, null, null);
    }

    public static void setTextWithStatus(Context context, TextView tvContent, String status, String text,
                                         HashMap<String, StatusProperty> map) {
        if (tvContent == null || context == null) {
            return;
        }
        if (map == null || map.size() == 0) {
            // An absent or empty map falls back to the shared DataStatus table.
            map = DataStatus.map;
        }
        StatusProperty property = null;
        if (status != null && map.containsKey(status)) {
            property = map.get(status);
        }
        // An unknown or null status takes the finished color. The text shown is the caller's text
        // when given, otherwise the status name, and null when neither exists.
        tvContent.setTextColor(context.getResources().getColor(property != null ? property.getTextColor() : R.color.finished));
        if (property != null && text == null) {
            text = property.getStatusName();
        }
        tvContent.setText(text);
    }

    public static int getColorSafe(Context context, int colorId) {
        int color = 0;
        try {
            // Only a missing resource is caught and replaced by the finished color. A null context
            // still throws.
            color = context.getResources().getColor(colorId);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            color = context.getResources().getColor(R.color.finished);
        }
        return color;
    }

    public static String getVersionName(Context context) {
        String versionName;
        try {
            PackageInfo packageInfo = getPackageInfo(context);
            // getPackageInfo returns null on failure, so the resulting exception lands in this
            // catch and gives "".
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            versionName = "";
        }
        return versionName;
    }

    public static int getVersionCode(Context context) {
        int versionCode;
        try {
            PackageInfo packageInfo = getPackageInfo(context);
            // As in getVersionName, a null PackageInfo ends in the catch, here giving 0.
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            versionCode = 0;
        }

        return versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo packageInfo = null;
        try {
            // Any failure, such as a null context or an unknown package, is caught and returns
            // null. The callers above rely on that null to fall into their own catch.
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageInfo;
    }

    public static String getMacAddress(Context context) {
        String mac;
        // A null context gives null, while a device that reports no MAC gives an empty string, so
        // callers can tell the two cases apart.
        if (context == null) {
            mac = null;
        } else {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            mac = wifiInfo.getMacAddress();
            mac = mac != null ? mac : "";
        }
        return mac;
    }


    public static String getDeviceId(Context context) {
        String strDeviceId = "";
        String prefName = "DEVICE_ID";
        // The first non-empty id is cached in preferences under DEVICE_ID, so later calls skip the
        // telephony lookup. An empty id is never cached; that case shows a toast and returns an
        // empty string on every call.
        strDeviceId = SharedPreferencesUtil.getString(context, prefName, "");
        if (TextUtils.isEmpty(strDeviceId)) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            strDeviceId = telephonyManager.getDeviceId();
            if (TextUtils.isEmpty(strDeviceId)) {
                strDeviceId = "";
                ToastUtil.showToastById(R.string.errorIMEI);
            } else {
                SharedPreferencesUtil.putString(context, prefName, strDeviceId);
            }
        }
        return strDeviceId;
    }

    public static WifiInfo getWifiInfo(Context context) {
        WifiInfo wifiInfo = null;
        ConnectivityManager connMgr = (ConnectivityManager) MyApplication.getInstance()
                .getSystemService(
                        Context.CONNECTIVITY_SERVICE);
        // Checks that Wi-Fi is connected, not merely switched on. When it is not connected the
        // result is null, which formatWifiInfo turns into an empty string.
        boolean wifiConnected = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                .isConnected();
        if (wifiConnected) {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            wifiInfo = wifiManager.getConnectionInfo();
        }
        return wifiInfo;
    }

    public static boolean isWifiEnabled(Context context) {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

        return wifi.isWifiEnabled();
    }

    public static String formatWifiInfo(WifiInfo wifiInfo) {
        String result = "";
        if (wifiInfo == null) {
            return result;
        }
        String bssid = wifiInfo.getBSSID();
        String ssid = wifiInfo.getSSID();

        // A missing SSID or BSSID gives an empty string, and so does a BSSID of all zeros.
        if (TextUtils.isEmpty(bssid) || TextUtils.isEmpty(ssid)) {
            return result;
        }
        if (bssid.equals("00:00:00:00:00:00")) {
            return result;
        }
        //去掉双引号
        ssid = ssid.replaceAll("\"", "");
        LogUtil.debug("ssid+\",\"+bssid");
        result = ssid + "," + bssid;
        return result;
    }

    public static boolean isFabrikamVersion() {
        return MyStringUtil.isEqual("manageProject", "fabrikam");
    }

    public static boolean isNorthwindVersion() {
        return MyStringUtil.isEqual("manageProject", "northwind");
    }

    public static boolean isBugtagsEnabled(Context context) {
        boolean result = SharedPreferencesUtil.getBoolean(context, "KEY_IS_BUGTAGS", false);
        return result || !result;
    }

    public static boolean isPushEnabled(Context context) {
        boolean result = SharedPreferencesUtil.getBoolean(context, "KEY_IS_PUSH", false);
        return result || !result;
    }

    public static boolean isLogEnabled(Context context) {
        // Off unless the KEY_IS_LOG preference has been set to true.
        return SharedPreferencesUtil.getBoolean(context, "KEY_IS_LOG", false);
    }

    public static ArrayList<String> getActivityNames(Activity activity) {
        ArrayList<String> list = null;
        try {
            PackageManager pm = activity.getPackageManager();
            // Collects the names of every activity declared in the app's own package. None
            // declared gives null, and so does a failed package lookup.
            PackageInfo packageInfo = pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_ACTIVITIES);
            ActivityInfo[] activityArray = packageInfo.activities;
            if (activityArray == null || activityArray.length == 0) {
                return null;
            }
            list = new ArrayList<>();
            for (ActivityInfo activityInfo : activityArray) {
                list.add(activityInfo.name);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 是否使用模拟数据
     */
    public static boolean isMockEnabled() {
        // Reads through the application instance, so no context argument is needed.
        return SharedPreferencesUtil.getBoolean(MyApplication.getInstance(), "KEY_IS_MOCK", false);
    }

    /**
     * 缩放Html中的图片
     */
    public static String resizeHtmlImages(String htmlStr) {
        String newHtml = "";
        if (TextUtils.isEmpty(htmlStr)) {
            return newHtml;
        }
        // Jsoup wraps input in html, head and body elements, so the returned string is a whole
        // document even when a fragment is passed in.
        Document document = Jsoup.parse(htmlStr);

        Elements elements = document.select("img");

        if (!elements.isEmpty()) {
            for (Element element : elements) {
                // Each img gets width 100% and height auto, so it fits the page width while
                // keeping its aspect ratio.
                elements.attr("width", "100%");
                elements.attr("height", "auto");
            }
        }

        newHtml = document.toString();
        return newHtml;
    }

    public static void showScaleAnimation(View view, float scale) {
        // The pivot sits at the bottom center, so the view grows from its bottom edge. The view
        // must already be laid out; otherwise width and height are 0 and the pivot falls at the
        // top-left corner.
        view.setPivotY(view.getHeight());
        view.setPivotX(view.getWidth() / 2);
        AnimatorSet scaleIn = new AnimatorSet();
        ObjectAnimator scaleInX = ObjectAnimator.ofFloat(view, "scaleX", scale, 1f);
        ObjectAnimator scaleInY = ObjectAnimator.ofFloat(view, "scaleY", scale, 1f);
        ObjectAnimator translateInY = ObjectAnimator.ofFloat(view, "translationY",
                view.getTranslationY(), 0);
        // Chaining play(...).with twice makes all three animators start together. Over 300 ms the
        // view ends at full size with no vertical offset.
        scaleIn.play(translateInY).with(scaleInX);
        scaleIn.play(scaleInX).with(scaleInY);
        scaleIn.setDuration(300);
        scaleIn.start();
    }

    public static void hideScaleAnimation(View view, float scale) {
        view.setPivotY(view.getHeight());
        view.setPivotX(view.getWidth() / 2);
        AnimatorSet scaleOut = new AnimatorSet();
        // Shrinks from full size down to scale around the same bottom-center pivot. The
        // translation animator runs from 0 to 0, so only the size changes.
        ObjectAnimator scaleOutX = ObjectAnimator.ofFloat(view, "scaleX", 1f, scale);
        ObjectAnimator scaleOutY = ObjectAnimator.ofFloat(view, "scaleY", 1f, scale);
        ObjectAnimator translateOutY = ObjectAnimator.ofFloat(view, "translationY", 0, 0);
        scaleOut.play(translateOutY).with(scaleOutX);
        scaleOut.play(scaleOutX).with(scaleOutY);
        scaleOut.setDuration(300);
        scaleOut.start();
    }

    /**
     * 获取CPUabi
     */
    public static String getCpuAbi() {
        // Reads the system property through reflection. Null comes back whenever the class or
        // method cannot be reached.
        return invokeStaticStringMethod("android.os.SystemProperties",
                "get",
                new Object[]{"ro.product.cpu.abi"});
    }

    /**
     * 通过反射调用类中以String为参数的方法，失败时返回null
     */
    public static String invokeStaticStringMethod(String className, String methodName, Object[] parameter) {
        String reflectResult = null;
        try {
            Class<?> clazz = Class.forName(className);
            // Only a method taking a single String is looked up, so parameter must hold exactly
            // one String. The class object is passed as the receiver, which a static method
            // ignores.
            Method getStringMethod = clazz.getDeclaredMethod(methodName, String.class);
            reflectResult = (String) getStringMethod.invoke(clazz, parameter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reflectResult;
    }

    /**
     * 是否在登录后同时登录聊天服务（开发者页面的开关 KEY_IS_SERVICE_LOGIN，默认关）
     */
    public static boolean isServiceLoginEnabled(Context context) {
        return SharedPreferencesUtil.getBoolean(context, "KEY_IS_SERVICE_LOGIN", false);
    }

    /**
     * Remembers the server the chat login belongs to; loginService does nothing before this.
     */
    public static void initService(String baseUrl) {
        serviceBaseUrl = baseUrl;
    }

    /**
     * 登录聊天服务：以 "用户名:密码" 的 Base64 作为令牌重新连接聊天服务器。
     */
    public static void loginService(String name, String password) {
        // Nothing happens without a stored base URL or a user name. A null password becomes empty,
        // so name "user" with password "pw" encodes "user:pw" as UTF-8, and NO_WRAP keeps the
        // Base64 on one line.
        if (TextUtils.isEmpty(serviceBaseUrl) || TextUtils.isEmpty(name)) {
            return;
        }
        String token = android.util.Base64.encodeToString((name + ":" + (password == null ? "" : password))
                .getBytes(java.nio.charset.Charset.forName("UTF-8")), android.util.Base64.NO_WRAP);
        // serviceBaseUrl only gates this call. The connection itself is requested from
        // WebSoketManger with the application context, the token and true.
        WebSoketManger.getInstance(MyApplication.getInstance(), token, true);
    }
}
