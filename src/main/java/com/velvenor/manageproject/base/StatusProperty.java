/*
 * Pairs a status name with a colour resource id. Both values are set once in the constructor and
 * never change afterwards.
 */
package com.velvenor.manageproject.base;

/**
 * How a record's dataStatus is shown: its name and the colour resource of the text.
 */
public class StatusProperty {
    private String statusName;
    /**
     * A resource id, not a colour value; it has to be resolved through the resources before it is
     * drawn.
     */
    private int textColor;

    public StatusProperty(String statusName, int textColor) {
        this.statusName = statusName;
        this.textColor = textColor;
    }

    public String getStatusName() {
        return statusName;
    }

    public int getTextColor() {
        return textColor;
    }
}
