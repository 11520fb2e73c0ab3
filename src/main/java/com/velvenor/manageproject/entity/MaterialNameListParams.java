package com.velvenor.manageproject.entity;

import com.velvenor.manageproject.base.BaseParams;

/**
 * The material kind whose product names MaterialNameListFragment lists.
 */
public class MaterialNameListParams extends BaseParams {
    private String materialKindCode;
    private String materialKindName;

    public String getMaterialKindCode() {
        return materialKindCode;
    }

    public MaterialNameListParams setMaterialKindCode(String materialKindCode) {
        this.materialKindCode = materialKindCode;
        return this;
    }

    public String getMaterialKindName() {
        return materialKindName;
    }

    public MaterialNameListParams setMaterialKindName(String materialKindName) {
        this.materialKindName = materialKindName;
        return this;
    }
}
