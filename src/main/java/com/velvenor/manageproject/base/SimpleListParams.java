/*
 * Carries the settings of a simple list screen as a chain of setters. Each setter returns this, so
 * one expression builds the whole object, for example new
 * SimpleListParams().setTitle(t).setUrl(u).setClassOriginal(c).
 */
package com.velvenor.manageproject.base;

import com.velvenor.manageproject.utils.ParamsNotEmpty;

/**
 * What a SimpleListFragment subclass gives in initParams: title, list url and its parameters,
 * the Gson class of the reply, the detail activity for add and row taps, and the data status
 * that decides whether adding is offered.
 */
public class SimpleListParams extends BaseParams {
    private String url;
    private String dataStaus;
    /**
     * Holds the parameters of the list request; null until setParamsNotEmpty is called.
     */
    private ParamsNotEmpty paramsNotEmpty;
    /**
     * A BaseArray subclass; the list reply is parsed into this class, so it must match the shape
     * of what the url returns.
     */
    private Class<? extends BaseArray> classOriginal;
    private Class<? extends BaseVolleyActivity> classDetailActivity;

    /**
     * Overridden only to narrow the return type to SimpleListParams, so the chain keeps this
     * class's setters after the title.
     */
    @Override
    public SimpleListParams setTitle(String title) {
        super.setTitle(title);
        return this;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Stored as given; no check that it is a path or a full address.
     */
    public SimpleListParams setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getDataStaus() {
        return dataStaus;
    }

    public ParamsNotEmpty getParamsNotEmpty() {
        return paramsNotEmpty;
    }

    public SimpleListParams setParamsNotEmpty(ParamsNotEmpty paramsNotEmpty) {
        this.paramsNotEmpty = paramsNotEmpty;
        return this;
    }

    public Class<? extends BaseArray> getClassOriginal() {
        return classOriginal;
    }

    public SimpleListParams setClassOriginal(Class<? extends BaseArray> classOriginal) {
        this.classOriginal = classOriginal;
        return this;
    }

    public Class<? extends BaseVolleyActivity> getClassDetailActivity() {
        return classDetailActivity;
    }

}
