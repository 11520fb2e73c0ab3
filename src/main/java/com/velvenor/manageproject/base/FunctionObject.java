/*
 * Holds a function's code and name, both fixed at construction, plus a hint count. The count
 * starts at 0 and is the only field that can change afterwards.
 */
package com.velvenor.manageproject.base;

/**
 * One function of the menus, known by the number in its menu item's alias, with the count of
 * items waiting for the user there (shown on the menu icon; 0 shows nothing).
 */
public class FunctionObject {
    private int code;
    private String name;
    private int hintNumber;

    public FunctionObject(int code, String name) {
        this.code = code;
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public int getHintNumber() {
        return hintNumber;
    }

    public void setHintNumber(int hintNumber) {
        this.hintNumber = hintNumber;
    }
}
