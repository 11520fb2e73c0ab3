/*
 * Wraps one server reply for the screens. The fields have no setters, so they stay at their
 * defaults (0 and null) until a JSON parser fills them by field name.
 */
package com.velvenor.manageproject.base;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The usual reply of the server, parsed with Gson: result is 1 on success and 0 on failure,
 * message carries the server's text, rows a list of T and data a single T.
 */
public class BaseOriginal<T> implements Serializable {
    /**
     * Kept fixed so that a reply which has been serialized can still be read back after the class
     * is rebuilt.
     */
    private static final long serialVersionUID = 1L;

    private int result;
    private String message;
    private ArrayList<T> rows;
    private T data;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<T> getRows() {
        return rows;
    }

    public T getData() {
        return data;
    }
}
