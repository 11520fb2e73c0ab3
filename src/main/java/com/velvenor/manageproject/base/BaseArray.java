/*
 * Has no setters; rows stays null when the reply carries none, so callers of getRows check for
 * null.
 */
package com.velvenor.manageproject.base;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A list reply, parsed with Gson into a subclass that names the row type (for example
 * ZTreeNodeListOriginal). rootId is the id of the tree's root, when the reply is a tree.
 */
public abstract class BaseArray<T> implements Serializable {
    private static final long serialVersionUID = 1L;

    private ArrayList<T> rows;
    private String rootId;

    public ArrayList<T> getRows() {
        return rows;
    }

    public String getRootId() {
        return rootId;
    }
}
