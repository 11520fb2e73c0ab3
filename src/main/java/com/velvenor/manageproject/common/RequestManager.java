/*
 * Keeps process-wide Volley state in static fields: one request queue, an image loader backed by a
 * memory cache, the cookie manager and a retry policy. init must run first, because
 * addToRequestQueue, cancelAll, clearCookies and getCookieString use those fields directly, while
 * getRequestQueue and getRetryPolicy create their object on demand. Tagging requests lets
 * cancelAll drop everything one screen queued.
 */
package com.velvenor.manageproject.common;

import android.app.ActivityManager;
import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 *  这里我们用一个类来实现网络请求初始化工作，
 *  然后管理所有的请求的Tag,方便在Activity销毁的时候
 *  取消对应的请求
 *
 */
public class RequestManager {
    private static RequestQueue requestQueue;
    private static ImageLoader imageLoader;
    private static BitmapLruCache bitmapCache;
    /**
     * Public so other code can reach the cookie store; it stays null until init runs.
     */
    public static CookieManager cookieManager;
    private static DefaultRetryPolicy retryPolicy;

    public static DefaultRetryPolicy getRetryPolicy() {
        // Built lazily with a 10-second timeout, no retries and backoff multiplier 1. init
        // replaces it with a 15-second policy, so the value returned depends on whether init has
        // run.
        if (retryPolicy == null) {
            retryPolicy = new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(10), 0, 1.0f);
        }

        return retryPolicy;
    }

    /**
     * 清除所有已存的Cookie
     */
    public static void clearCookies() {
        RequestManager.cookieManager.getCookieStore().removeAll();
    }

    /**
     * 初始化函数，初始化Cookie管理、请求队列、图片缓存和重试策略
     *
     * @param context
     */
    public static void init(Context context) {
        cookieManager = new CookieManager();
        // Installed as the JVM's default CookieHandler, so response cookies land in this manager's
        // store, where getCookieString reads them back.
        CookieHandler.setDefault(cookieManager);

        requestQueue = Volley.newRequestQueue(context);
        int memClass = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
        // Use 1/8th of the available memory for this memory cache.
        int cacheSize = 1024 * 1024 * memClass / 8;
        // With a memory class of 64, the size is 1024 * 1024 * 64 / 8 = 8,388,608, an eighth of 64
        // MB.
        bitmapCache = new BitmapLruCache(cacheSize);
        imageLoader = new ImageLoader(requestQueue, bitmapCache);
        retryPolicy = new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(15), 0, 1.0f);
    }

    public static RequestQueue getRequestQueue(Context context) {
        if (requestQueue != null) {
            return requestQueue;
        } else {
            // Built from the application context, so the queue holds no reference to whichever
            // Activity asked first.
            return requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
    }

    /**
     * 把请求添加到请求队列里。
     *
     * @param req
     * @param tag
     */
    public static void addToRequestQueue(Request<?> req, Object tag) {
        // A null tag leaves whatever tag the request already has.
        if (tag != null) {
            req.setTag(tag);
        }
        requestQueue.add(req);
    }

    /**
     * 取消所有标记此tag的请求。
     *
     * @param tag
     */
    public static void cancelAll(Object tag) {
        requestQueue.cancelAll(tag);
    }

    /**
     * 返回ImageLoader对象
     */
    public static ImageLoader getImageLoader() {
        // Unlike the queue, the loader is never created here; it exists only after init.
        if (imageLoader != null) {
            return imageLoader;
        } else {
            throw new IllegalStateException("ImageLoader not initialized");
        }
    }

    /**
     * 名称：getCookieString
     * 描述：取出本地已存Cookie
     * 返回：String
     */
    public static String getCookieString() {
        String cookie = "";
        // 获取当前Cookie
        List<HttpCookie> list = RequestManager.cookieManager.getCookieStore().getCookies();
        for (HttpCookie httpCookie : list) {
            // The JSESSIONID branch replaces the string while the SERVERID branch appends to it.
            // With JSESSIONID abc listed before SERVERID s1, the result is
            // "JSESSIONID=abc;SERVERID=s1".
            if (httpCookie.getName().equalsIgnoreCase("JSESSIONID")) {
                cookie = "JSESSIONID=" + httpCookie.getValue();
            }
            if (httpCookie.getName().equalsIgnoreCase("SERVERID")) {
                cookie += ";SERVERID=" + httpCookie.getValue();
            }
        }
        return cookie;
    }
}
