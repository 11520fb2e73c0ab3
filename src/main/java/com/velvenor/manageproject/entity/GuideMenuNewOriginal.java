/*
 * Holds one menu reply read-only; result and message are strings, and rows stays null unless
 * filled, so callers check it before iterating.
 */
package com.velvenor.manageproject.entity;

import java.util.ArrayList;

/**
 * Reply of the menu requests: result "0" on failure with the server's message, else the menu
 * items in rows.
 */
public class GuideMenuNewOriginal {
    private String result;
    private String message;
    private ArrayList<GuideMenu> rows;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<GuideMenu> getRows() {
        return rows;
    }
}
