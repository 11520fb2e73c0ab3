/*
 * Applies one fixed set of WebView settings and installs a client that keeps every navigation
 * inside the given view. When showLoading is true, each page start calls
 * MyUtils.showDefaultProgress and each page finish calls MyUtils.dismissProgress.
 */
package com.velvenor.manageproject.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView 通用设置：开 JavaScript 和本地存储，页面适应屏幕可缩放，链接在本 WebView 内打开；
 * showLoading 时页面加载中显示等待对话框。
 */
public class WebViewUtil {
    public static void setupWebView(final Activity activity, WebView webView, final boolean showLoading) {
        // A null view is ignored, so nothing is configured and no exception is thrown.
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // Pinch zoom stays on while the on-screen zoom buttons are hidden.
        settings.setDisplayZoomControls(false);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the URL here tells the system not to continue the
                // original navigation itself.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The show step needs a live activity; the dismiss below has no such check, so it
                // also runs for pages whose show was skipped.
                if (showLoading && activity != null && !activity.isFinishing()) {
                    MyUtils.showDefaultProgress(activity);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (showLoading) {
                    MyUtils.dismissProgress();
                }
            }
        });
    }
}
