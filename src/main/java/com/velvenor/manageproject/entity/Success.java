/*
 * Holds the reply fields read-only. success is an int, so a missing value reads 0, and only 1
 * counts as saved.
 */
package com.velvenor.manageproject.entity;

import java.io.Serializable;

/**
 * Reply of the attendance sign upload: success is 1 when the record was saved, id is the saved
 * record's id (the photo upload refers to it), msg the server's text.
 */
public class Success implements Serializable {
    private static final long serialVersionUID = 1L;

    private int success;
    private String id;
    private String msg;

    public int getSuccess() {
        return success;
    }

    public String getId() {
        return id;
    }

    public String getMsg() {
        return msg;
    }
}
