/*
 * Pairs a photo id with its image path; both are read-only and null unless filled in.
 */
package com.velvenor.manageproject.entity;

import java.io.Serializable;

/**
 * A photo of a project's scene.
 */
public class RProjectLocale implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String imagePath;

    public String getId() {
        return id;
    }

    public String getImagePath() {
        return imagePath;
    }
}
