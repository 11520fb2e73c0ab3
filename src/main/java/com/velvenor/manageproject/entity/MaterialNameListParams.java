/*
 * Carries a material kind's code and name to the product name list; both are read-only here and
 * start null.
 */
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

    public String getMaterialKindName() {
        return materialKindName;
    }

}
