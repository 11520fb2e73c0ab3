/*
 * Holds a chat file's id and name as read-only strings; Serializable with a fixed
 * serialVersionUID, so it can be handed between screens.
 */
package com.velvenor.manageproject.entity;

import java.io.Serializable;

/**
 * A file kept for a chat group on the chat server, as listed in the GET_RESOURCE reply.
 */
public class ChatFileItem implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String fileName;

    public String getId() {
        return id;
    }

    public String getFileName() {
        return fileName;
    }
}
