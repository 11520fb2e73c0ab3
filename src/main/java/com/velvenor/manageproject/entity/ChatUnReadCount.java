/*
 * Both fields are strings named exactly as in the reply, so COUNT must be parsed before any
 * arithmetic.
 */
package com.velvenor.manageproject.entity;

/**
 * One row of the chat server's UNREADMSGRES: the number of unread messages (COUNT) from one
 * speaker or group (SPID).
 */
public class ChatUnReadCount {
    private String SPID;
    private String COUNT;

    public String getSPID() {
        return SPID;
    }

    public String getCOUNT() {
        return COUNT;
    }
}
