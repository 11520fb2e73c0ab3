/*
 * Bundles request settings as plain mutable state: a url, a string-to-string parameter map, a
 * flag, a field name and a class token restricted to BaseArray subtypes.
 */
package com.velvenor.manageproject.entity;

import com.velvenor.manageproject.base.BaseArray;
import com.velvenor.manageproject.base.BaseParams;

import java.util.HashMap;

public class SimpleNetworkCallBackDialogParams extends BaseParams{
    private String url;
    private HashMap<String,String> parameters;
    private String dictFlag;
    private String showField;
    private Class<? extends BaseArray> classOriginal;

    public void setUrl(String url) {
        this.url = url;
    }

    public HashMap<String, String> getParameters() {
        return parameters;
    }

    /**
     * The map is kept by reference, so later changes the caller makes to it show through both
     * getParameters and getparameters, which return the same field.
     */
    public void setParameters(HashMap<String, String> parameters) {
        this.parameters = parameters;
    }

    public String getDictFlag() {return dictFlag;}

    public void setDictFlag(String dictFlag) {this.dictFlag = dictFlag;}

    public String getShowField() {
        return showField;
    }

    public void setShowField(String showField) {
        this.showField = showField;
    }

    public String getUrl() {return url;}

    public HashMap<String, String> getparameters() {
        return parameters;
    }

    public Class<? extends BaseArray> getClassOriginal() {
        return classOriginal;
    }

    /**
     * Returns this so calls can be chained; the other setters return void.
     */
    public SimpleNetworkCallBackDialogParams setClassOriginal(Class<? extends BaseArray> classOriginal) {
        this.classOriginal = classOriginal;
        return this;
    }
}
