/*
 * Carries the settings of a web page screen as a chain of setters that return this. Every flag
 * starts false, so only the options set explicitly apply; loadLocationUrl, showLoadingDialog and
 * refreshButton all stay false unless changed.
 */
package com.velvenor.manageproject.base;

/**
 * Settings for SimpleWebViewFragment: the page address and how it is loaded.
 */
public class SimpleWebViewParams extends BaseParams {
    private String url;
    /**
     * true: the url is loaded as it is.
     */
    private boolean loadUrl;
    /**
     * true: the device location is appended to the url before loading.
     */
    private boolean loadLocationUrl;
    /**
     * Read through isShowLoadingDialog; false by default.
     */
    private boolean showLoadingDialog;
    private boolean refreshButton;

    /**
     * Overridden only to narrow the return type, so the chain keeps this class's setters after the
     * title.
     */
    @Override
    public SimpleWebViewParams setTitle(String title) {
        super.setTitle(title);
        return this;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Stored as given; any trimming or joining with the server address is left to the reader of
     * this value.
     */
    public SimpleWebViewParams setUrl(String url) {
        this.url = url;
        return this;
    }

    public boolean isLoadUrl() {
        return loadUrl;
    }

    public SimpleWebViewParams setLoadUrl(boolean loadUrl) {
        this.loadUrl = loadUrl;
        return this;
    }

    public boolean isLoadLocationUrl() {
        return loadLocationUrl;
    }

    public boolean isShowLoadingDialog() {
        return showLoadingDialog;
    }

    public SimpleWebViewParams setShowLoadingDialog(boolean showLoadingDialog) {
        this.showLoadingDialog = showLoadingDialog;
        return this;
    }

    /**
     * False unless set; this class has no setter for it.
     */
    public boolean isRefreshButton() {
        return refreshButton;
    }

}
