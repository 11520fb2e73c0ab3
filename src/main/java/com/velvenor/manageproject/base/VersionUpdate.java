/*
 * Holds an update offer with getters only.
 */
package com.velvenor.manageproject.base;

import java.io.Serializable;

/**
 * A newer app version offered by the server: its id (for the download request), the APK name,
 * what is new, and the APK size in bytes.
 */
public class VersionUpdate implements Serializable {
    /**
     * Fixed, so a serialized copy stays readable after fields are added or removed.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String apkName;
    private String whatsNew;
    /**
     * A long, so sizes above about 2 GB (the int limit) still fit.
     */
    private long totalByte;

    public String getId() {
        return id;
    }

    public String getApkName() {
        return apkName;
    }

    public String getWhatsNew() {
        return whatsNew;
    }

    public long getTotalByte() {
        return totalByte;
    }
}
