/*
 * Resolves every request address against three base addresses kept both in static fields and in
 * the preferences. init() loads them at start-up; each setter changes the field and saves it, so
 * both stay in step. Every stored address goes through trimEnd, so it never ends in "/", and
 * getUrl and getImageUrl join paths onto the server base with exactly one slash.
 */
package com.velvenor.manageproject.common;

import android.content.Context;
import android.text.TextUtils;

import com.velvenor.manageproject.utils.SharedPreferencesUtil;

/**
 * Builds the request addresses. Every server address is a setting kept in the preferences:
 * the developer screen's network setting changes the server base (serverUrl), and tests point
 * it at their own server. The defaults are this machine (127.0.0.1).
 */
public class ApiConst {
    /**
     * Preference keys under which the three addresses are saved.
     */
    public static final String KEY_SERVER_URL = "KEY_SERVER_URL";
    public static final String KEY_CHAT_URL = "KEY_CHAT_URL";
    public static final String KEY_COMPANY_SEARCH_URL = "KEY_COMPANY_SEARCH_URL";

    public static final String DEFAULT_SERVER_URL = "http://127.0.0.1:8080";
    public static final String DEFAULT_CHAT_URL = "ws://127.0.0.1:1235";
    public static final String DEFAULT_COMPANY_SEARCH_URL = "http://127.0.0.1:8080";

    /**
     * The server base address, e.g. "http://127.0.0.1:8080", with no trailing "/".
     */
    public static String serverUrl = DEFAULT_SERVER_URL;
    /**
     * The chat server's websocket address.
     */
    public static String chatUrl = DEFAULT_CHAT_URL;
    /**
     * The company lookup site that the developer screen searches customers on.
     */
    public static String companySearchUrl = DEFAULT_COMPANY_SEARCH_URL;

    /**
     * Reads the saved addresses; called when the application starts.
     */
    public static void init(Context context) {
        // Trimmed on reading too, so a saved value with trailing slashes still joins correctly
        // with paths.
        serverUrl = trimEnd(SharedPreferencesUtil.getString(context, KEY_SERVER_URL, DEFAULT_SERVER_URL));
        chatUrl = trimEnd(SharedPreferencesUtil.getString(context, KEY_CHAT_URL, DEFAULT_CHAT_URL));
        companySearchUrl = trimEnd(SharedPreferencesUtil.getString(context, KEY_COMPANY_SEARCH_URL,
                DEFAULT_COMPANY_SEARCH_URL));
    }

    /**
     * Changes the server base address and saves it for the next start.
     */
    public static void setServerUrl(Context context, String url) {
        serverUrl = trimEnd(url);
        // The trimmed form is saved, so the value read back by init() is already clean.
        SharedPreferencesUtil.putString(context, KEY_SERVER_URL, serverUrl);
    }

    public static void setChatUrl(Context context, String url) {
        chatUrl = trimEnd(url);
        SharedPreferencesUtil.putString(context, KEY_CHAT_URL, chatUrl);
    }

    public static void setCompanySearchUrl(Context context, String url) {
        companySearchUrl = trimEnd(url);
        SharedPreferencesUtil.putString(context, KEY_COMPANY_SEARCH_URL, companySearchUrl);
    }

    public static String getBaseUrl() {
        return serverUrl;
    }

    public static String getChatUrl() {
        return chatUrl;
    }

    public static String getCompanySearchUrl() {
        return companySearchUrl;
    }

    /**
     * The full address of a server path: "/mobileLogin.ht" gives serverUrl + "/mobileLogin.ht".
     * Blanks around the path are dropped.
     */
    public static String getUrl(String path) {
        // A null path yields the base address itself.
        if (path == null) {
            return serverUrl;
        }
        // Both forms give one slash: "orders.ht" and "/orders.ht" each become serverUrl +
        // "/orders.ht". Only a leading slash is checked, so "//orders.ht" keeps both slashes.
        String p = path.trim();
        if (p.startsWith("/")) {
            return serverUrl + p;
        }
        return serverUrl + "/" + p;
    }

    /**
     * The address of a stored file or image. The server hands back either a full address or a
     * path below the server base.
     */
    public static String getImageUrl(String path) {
        // A full http or https address is returned trimmed; anything else, null included, is
        // resolved by getUrl.
        if (path != null && (path.trim().startsWith("http://") || path.trim().startsWith("https://"))) {
            return path.trim();
        }
        return getUrl(path);
    }

    private static String trimEnd(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String u = url.trim();
        while (u.endsWith("/")) {
            u = u.substring(0, u.length() - 1);
        }
        return u;
    }
}
