/*
 * Describes one menu entry; the two-argument constructor builds an entry from a title and alias
 * alone, leaving resId and defaultUrl null.
 */
package com.velvenor.manageproject.entity;

import java.io.Serializable;

/**
 * A menu item of the project menus: title (resName), icon (defaultUrl), resId (the parent of its
 * second-level items) and alias, the number of the function it opens.
 */
public class GuideMenu implements Serializable {
    private static final long serialVersionUID = 1L;

    private String resId;
    private String resName;
    /**
     * alias is a String, while HintNumber looks counts up by an int function number, so callers
     * parse it before asking for a count.
     */
    private String alias;
    private String defaultUrl;

    public GuideMenu(String resName, String alias) {
        this.resName = resName;
        this.alias = alias;
    }

    public String getResId() {
        return resId;
    }

    public String getResName() {
        return resName;
    }

    public String getAlias() {
        return alias;
    }

    public String getDefaultUrl() {
        return defaultUrl;
    }
}
