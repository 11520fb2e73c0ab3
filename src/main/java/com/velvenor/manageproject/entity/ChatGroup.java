/*
 * Keeps a chat room's id and display name read-only; the fixed serialVersionUID keeps serialized
 * copies readable after compatible field changes.
 */
package com.velvenor.manageproject.entity;

import java.io.Serializable;

/**
 * A chat room; its id is the owner of the room's files on the chat server.
 */
public class ChatGroup implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String roomName;

    public String getId() {
        return id;
    }

    public String getRoomName() {
        return roomName;
    }
}
