/*
 * Holds a two-field reply with getters only; both values arrive as text.
 */
package com.velvenor.manageproject.base;

/**
 * Reply of requests that answer with result "1" on success; message carries the server's text
 * (or, for the photo upload, the stored picture path).
 */
public class SuccessMessage {
    /**
     * A String, so a success check compares against the text "1", not the number 1.
     */
    private String result;
    private String message;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
