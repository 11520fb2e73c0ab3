/*
 * Holds the login reply read-only: a success flag and message, then the profile and organisation
 * fields of the signed-in user.
 */
package com.velvenor.manageproject.entity;

/**
 * Reply of the login requests: success, the server's message (msg) and the user's data, which
 * the app keeps in CurrentUser.
 */
public class Login {
    /**
     * success is a Boolean, so it is null when unset; unboxing it in a condition would throw
     * NullPointerException, so compare with Boolean.TRUE.
     */
    private Boolean success;
    private String msg;
    private String userName;
    /**
     * userId is a Long for the same reason: it can be null, and its getter returns the wrapper.
     */
    private Long userId;
    private String memberCode;
    private String memberName;
    private String jobNo;
    private String picture;
    private String phoneIdentifyNumber;
    private String deptCode;
    private String deptName;
    private String pushClientId;
    private String keypositionName;
    private String email;
    private String mobile;
    /**
     * manageOrgCode and manageOrgName come as a pair, like deptCode with deptName and memberCode
     * with memberName.
     */
    private String manageOrgCode;
    private String manageOrgName;

    /**
     * Named isSuccess even though it returns a wrapper; the value can be true, false or null.
     */
    public Boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public String getUserName() {
        return userName;
    }

    public Long getUserId() {
        return userId;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getJobNo() {
        return jobNo;
    }

    public String getPicture() {
        return picture;
    }

    public String getPhoneIdentifyNumber() {
        return phoneIdentifyNumber;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getPushClientId() {
        return pushClientId;
    }

    public String getKeypositionName() {
        return keypositionName;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getManageOrgCode() {
        return manageOrgCode;
    }

    public String getManageOrgName() {
        return manageOrgName;
    }
}
