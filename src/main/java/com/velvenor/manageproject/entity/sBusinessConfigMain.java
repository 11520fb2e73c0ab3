/*
 * Holds one exception kind as read-only text. exceptionNum is a string, not a number, and
 * projectIds must be split on commas to get each id; for example "a,b,c" gives three ids, matching
 * an exceptionNum of "3".
 */
package com.velvenor.manageproject.entity;

import java.io.Serializable;

/**
 * A kind of exception hint for projects: its title, how many projects have it, and their ids
 * joined with ",".
 */
public class sBusinessConfigMain implements Serializable {
    private static final long serialVersionUID = 1L;

    private String exceptionTitle;
    private String exceptionNum;
    private String projectIds;

    public String getExceptionTitle() {
        return exceptionTitle;
    }

    public String getExceptionNum() {
        return exceptionNum;
    }

    public String getProjectIds() {
        return projectIds;
    }
}
