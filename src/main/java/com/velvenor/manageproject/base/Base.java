/*
 * Has no setters, and a reply without result reads as failure, since an int field defaults to 0.
 */
package com.velvenor.manageproject.base;

/**
 * Reply of the save and delete requests: result 1 on success, 0 on failure, with the server's
 * message.
 */
public class Base {
    private int result;
    private String message;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
