/*
 * Keeps a contact's id and display name as read-only strings in a Serializable object for passing
 * between screens.
 */
package com.velvenor.manageproject.entity;

import java.io.Serializable;

/**
 * A person the user can send a message to.
 */
public class MessageContact implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
