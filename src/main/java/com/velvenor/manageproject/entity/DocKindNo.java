/*
 * result is an int that defaults to 0 when unset; data keeps the number as a string.
 */
package com.velvenor.manageproject.entity;

/**
 * Reply of the announcement number request: result 1 with the next number in data.
 */
public class DocKindNo {
    private int result;
    private String data;

    public int getResult() {
        return result;
    }

    public String getData() {
        return data;
    }
}
