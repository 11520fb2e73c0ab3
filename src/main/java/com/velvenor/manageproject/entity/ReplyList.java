/*
 * Holds the three reply values only as received: there are no setters, and the time stays a string
 * that is not parsed here.
 */
package com.velvenor.manageproject.entity;

import java.io.Serializable;

/**
 * A reply to a message: when, who replied, and what.
 */
public class ReplyList implements Serializable {
    private static final long serialVersionUID = 1L;

    private String replyTime;
    private String reply;
    private String content;

    public String getReplyTime() {
        return replyTime;
    }

    public String getReply() {
        return reply;
    }

    public String getContent() {
        return content;
    }
}
