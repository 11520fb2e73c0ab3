/*
 * Carries one material arrival plan as read-only data: there are no setters, so every field is
 * filled from outside the normal constructor path and reads null when never given. The planned and
 * arrived quantities stay text, so any comparison or sum means parsing them first.
 */
package com.velvenor.manageproject.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A material arrival plan: which material (name, type, unit) is needed how many days ahead,
 * how much (mnumber) and how much has arrived (realnumber), with the arrivals (sonList).
 */
public class RMaterialAheadList implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String planName;
    private String materialName;
    private String mtype;
    private String munit;
    /**
     * Boxed Integer, so a missing value is null rather than 0, and unboxing it without a check
     * throws NullPointerException.
     */
    private Integer aheadDays;
    private String planAheadDate;
    private String mnumber;
    private String realnumber;
    private String remarkInfo;
    private String regStaffName;
    private String regDate;
    /**
     * Not initialised here, so it reads null unless filled in; check it before iterating.
     */
    private ArrayList<MaterialSupply> sonList;

    public String getId() {
        return id;
    }

    public String getPlanName() {
        return planName;
    }

    public String getMaterialName() {
        return materialName;
    }

    public String getMtype() {
        return mtype;
    }

    public String getMunit() {
        return munit;
    }

    public Integer getAheadDays() {
        return aheadDays;
    }

    public String getPlanAheadDate() {
        return planAheadDate;
    }

    public String getMnumber() {
        return mnumber;
    }

    public String getRealnumber() {
        return realnumber;
    }

    public String getRemarkInfo() {
        return remarkInfo;
    }

    public String getRegStaffName() {
        return regStaffName;
    }

    public String getRegDate() {
        return regDate;
    }

    public ArrayList<MaterialSupply> getSonList() {
        return sonList;
    }
}
