/*
 * Keeps the flag as a String, so callers compare it with equals, not as a boolean.
 */
package com.velvenor.manageproject.entity;

/**
 * extradata of the chat server's LOGINRES: isSuccess is "1" when the token was accepted.
 */
public class ChatLoginSuccess {
    private String isSuccess;

    public String getIsSuccess() {
        return isSuccess;
    }
}
