/*
 * Holds only a member's user name, read-only, in a Serializable object for passing between
 * screens.
 */
package com.velvenor.manageproject.entity;

import java.io.Serializable;

/**
 * A member of a chat group.
 */
public class GroupUserInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String userName;

    public String getUserName() {
        return userName;
    }
}
