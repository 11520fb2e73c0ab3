/*
 * Carries the filter for an attendance list: whose records, from which date to which, and which
 * screen opened the list. The setters return this so they can be chained.
 */
package com.velvenor.manageproject.entity;

import com.velvenor.manageproject.base.BaseParams;

/**
 * Which attendance records to show: the job numbers (comma separated), the date range and where
 * the list was opened from (typeFrom 1 own records, 2 another person's from the statistics).
 */
public class SignParams extends BaseParams {
    private String jobNos;
    private String startDate;
    private String endDate;
    private int typeFrom;

    /**
     * Leaves every field null and typeFrom 0, which matches neither origin; callers fill them in
     * with the setters.
     */
    public SignParams() {
    }

    /**
     * One person's records of one day, e.g. ("1001", "2018-05-31").
     */
    public SignParams(String jobNo, String date) {
        // The same date fills both ends, so the range covers that single day.
        this.jobNos = jobNo;
        this.startDate = date;
        this.endDate = date;
    }

    public String getJobNos() {
        return jobNos;
    }

    /**
     * Sets the job numbers whose records are listed.
     */
    public SignParams setJobNos(String jobNos) {
        this.jobNos = jobNos;
        return this;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getTypeFrom() {
        return typeFrom;
    }

    public SignParams setTypeFrom(int typeFrom) {
        this.typeFrom = typeFrom;
        return this;
    }
}
