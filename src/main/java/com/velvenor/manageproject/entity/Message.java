/*
 * Holds one message read-only: the sender's name, the receiver's name, the send time, the text and
 * a read flag.
 */
package com.velvenor.manageproject.entity;

import java.io.Serializable;

/**
 * A short message between users, as shown in the received and sent lists.
 */
public class Message implements Serializable {
    private static final long serialVersionUID = 1L;

    private String userName;
    private String receiverName;
    private String sendTime;
    private String content;
    /**
     * ifRead is a string flag, not a boolean, so a missing value reads as null.
     */
    private String ifRead;

    public String getUserName() {
        return userName;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getContent() {
        return content;
    }

    public String getIfRead() {
        return ifRead;
    }
}
