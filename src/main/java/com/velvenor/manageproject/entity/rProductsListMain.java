/*
 * Holds one catalogue product as read-only text. extendRemark holds several remarks in one string,
 * so showing them one by one means splitting on the separator after checking for null.
 */
package com.velvenor.manageproject.entity;

import java.io.Serializable;

/**
 * A material product of the catalogue: name, image, and the extra remarks joined with "@I@".
 */
public class rProductsListMain implements Serializable {
    private static final long serialVersionUID = 1L;

    private String productName;
    private String productImage;
    private String extendRemark;

    public String getProductName() {
        return productName;
    }

    public String getProductImage() {
        return productImage;
    }

    public String getExtendRemark() {
        return extendRemark;
    }
}
