/*
 * Pairs the label a user sees with the code sent to the server. Both values are set once in the
 * constructor and have no setters.
 */
package com.velvenor.manageproject.base;

import java.io.Serializable;

/**
 * One choice of a pick list: the text shown and the code sent to the server.
 */
public class BaseSelectObject implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private String code;

    public BaseSelectObject(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
