/*
 * Holds one attendance statistics row as read-only strings; with no setters, each row keeps the
 * values it was built with.
 */
package com.velvenor.manageproject.entity;

import java.io.Serializable;

/**
 * One sign-in row of the attendance statistics: who signed (jobNo, fullName), the company,
 * where and when.
 */
public class AttendanceQuery implements Serializable {
    private static final long serialVersionUID = 1L;

    private String jobNo;
    private String fullName;
    private String memberName;
    private String localAddress;
    /**
     * date and checkTime are kept apart as plain strings, and nothing here parses or checks their
     * format.
     */
    private String date;
    private String checkTime;

    public String getJobNo() {
        return jobNo;
    }

    public String getFullName() {
        return fullName;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getLocalAddress() {
        return localAddress;
    }

    public String getDate() {
        return date;
    }

    public String getCheckTime() {
        return checkTime;
    }
}
