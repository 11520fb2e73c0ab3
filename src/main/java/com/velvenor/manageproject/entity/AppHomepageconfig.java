/*
 * Holds two server values read through getters; there are no setters, so nothing in the app
 * changes them.
 */
package com.velvenor.manageproject.entity;

import java.io.Serializable;

/**
 * Header of the project-type screen, configured on the server: the logo image and the title
 * text shown beside it.
 */
public class AppHomepageconfig implements Serializable {
    /**
     * Fixed, so the serialized form stays readable when it is passed between screens.
     */
    private static final long serialVersionUID = 1L;

    private String imgPath;
    private String forwardPath;

    public String getImgPath() {
        return imgPath;
    }

    public String getForwardPath() {
        return forwardPath;
    }
}
