/*
 * Describes one attachment of a record; the two-argument constructor builds an entry from just an
 * id and a path, leaving name, kind and registration data null.
 */
package com.velvenor.manageproject.entity;

import java.io.Serializable;

/**
 * An attachment (photo, video or file) of a record: its stored path, name and kind ("image" or
 * "video"), and who added it when.
 */
public class DdProjectSdefpropData implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String sdefpropPath;
    private String sdefpropName;
    private String sdefpropKind;
    private String regStaffName;
    private String regDate;

    public DdProjectSdefpropData(String id, String sdefpropPath) {
        this.id = id;
        this.sdefpropPath = sdefpropPath;
    }

    public String getId() {
        return id;
    }

    public String getSdefpropPath() {
        return sdefpropPath;
    }

    public String getSdefpropName() {
        return sdefpropName;
    }

    public String getSdefpropKind() {
        return sdefpropKind;
    }

    /**
     * sdefpropKind is the only field with a setter, so it is the one value a caller can assign
     * after construction, e.g. "image" for a new photo.
     */
    public void setSdefpropKind(String sdefpropKind) {
        this.sdefpropKind = sdefpropKind;
    }

    public String getRegStaffName() {
        return regStaffName;
    }

    public String getRegDate() {
        return regDate;
    }
}
