/*
 * Holds one form field's settings as read-only text. colField names the record field the value
 * belongs to. notNull is a text flag: only "T" marks a required field, so null or "F" means
 * optional.
 */
package com.velvenor.manageproject.entity;

import java.io.Serializable;

/**
 * Configuration of one field of a business record form: which record field it shows (colField),
 * its title, the widget (editClass), the default value and whether it is required (notNull "T").
 */
public class sBusinessConfigSub implements Serializable {
    private static final long serialVersionUID = 1L;

    private String colField;
    private String colTitle;
    private String editClass;
    private String defaultValue;
    private String notNull;

    public String getColField() {
        return colField;
    }

    public String getColTitle() {
        return colTitle;
    }

    public String getEditClass() {
        return editClass;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public String getNotNull() {
        return notNull;
    }
}
