/*
 * Holds the settings that SimpleTreeListFragment reads: the request url and parameters, the Gson
 * class for the reply, the names of the fields that hold a row's own key (childField), its parent
 * key (parentField) and its title, and the selection rule. After a choice it also carries the
 * chosen item and the joined full name back to the caller.
 */
package com.velvenor.manageproject.base;

import com.velvenor.manageproject.utils.ParamsNotEmpty;

public class SimpleTreeListParams extends BaseParams {
    /**
     * Any row may be confirmed.
     */
    public static final int ALL = 0;
    /**
     * Rows that have children are rejected on confirm.
     */
    public static final int ONLY_CHILD = 1;
    private String contentField;
    private String titleField;
    private String childField;
    private String parentField;
    private String url;
    /**
     * Its non-empty parameters are what the fragment sends with the request.
     */
    private ParamsNotEmpty paramsNotEmpty;
    private Class<? extends BaseArray> classOriginal;//解析返回数据的Gson实体类
    private int selectType = ALL;//正常情况下全选，也可以强制子级选择
    private String fullName;//全地址

    public String getContentField() {
        return contentField;
    }

    public void setContentField(String contentField) {
        this.contentField = contentField;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ParamsNotEmpty getParamsNotEmpty() {
        return paramsNotEmpty;
    }

    public void setParamsNotEmpty(ParamsNotEmpty paramsNotEmpty) {
        this.paramsNotEmpty = paramsNotEmpty;
    }

    public Class<? extends BaseArray> getClassOriginal() {
        return classOriginal;
    }

    public void setClassOriginal(Class<? extends  BaseArray> classOriginal) {
        this.classOriginal = classOriginal;
    }

    public String getTitleField() {
        return titleField;

    }

    public void setTitleField(String titleField) {
        this.titleField = titleField;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getChildField() {
        return childField;
    }

    public void setChildField(String childField) {
        this.childField = childField;
    }

    public String getParentField() {
        return parentField;
    }

    public void setParentField(String parentField) {
        this.parentField = parentField;
    }

    public int getSelectType() {
        return selectType;
    }

    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }
}
