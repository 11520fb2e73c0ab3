/*
 * Sends uploads and downloads through one shared loopj client. Before each request, withCookie()
 * replaces the Cookie header with the session cookie from RequestManager, so these requests run as
 * the same logged-in user as the Volley requests.
 */
package com.velvenor.manageproject.common;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * loopj client for uploads and downloads. Paths are relative to the server base (ApiConst), and
 * each request carries the session cookie that Volley's login got, so the server knows the user.
 */
public class DefaultAsyncHttpClient {
    /**
     * Created on the first request and reused after that.
     */
    private static AsyncHttpClient client;

    /**
     * Synchronized because every request rewrites the shared client's headers before it goes out.
     */
    public static synchronized void post(String path, RequestParams params, AsyncHttpResponseHandler handler) {
        withCookie().post(ApiConst.getUrl(path), params, handler);
    }

    /** A GET of a whole URL (a stored file), with the same session cookie. */
    public static synchronized void get(String url, AsyncHttpResponseHandler handler) {
        withCookie().get(url, handler);
    }

    private static AsyncHttpClient withCookie() {
        if (client == null) {
            client = new AsyncHttpClient();
        }
        // Empty when RequestManager has no cookie manager yet; then no Cookie header is sent.
        String cookie = RequestManager.cookieManager == null ? "" : RequestManager.getCookieString();
        // Removed first so a cookie from an earlier session is never sent, and two Cookie headers
        // never pile up.
        client.removeHeader("Cookie");
        if (cookie.length() > 0) {
            client.addHeader("Cookie", cookie);
        }
        return client;
    }
}
