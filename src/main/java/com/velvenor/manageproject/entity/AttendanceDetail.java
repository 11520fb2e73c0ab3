/*
 * Combines a sign record from the server with the state the sign screen keeps for it. Server
 * values are read through getters; the screen fills in location, coordinates, Wi-Fi, the two
 * identify numbers, sign type and name, status and the three flags through setters. Being
 * Serializable, the whole record, screen state included, can be passed between screens.
 */
package com.velvenor.manageproject.entity;

import java.io.Serializable;

/**
 * One attendance sign record. From the server: date and checkTime in milliseconds, checkType
 * (0 out, 1 keep, 2 in), location, remark, photo and the attendance group. The sign screen also keeps
 * its own state here: signType ("in", "out", "keep") and signStatus (2 ready, 3 uploading,
 * 4 uploaded, 5 failed), the device and Wi-Fi it signs from, and the animation/refresh flags.
 */
public class AttendanceDetail implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Has a setter, so the screen can give the record its id.
     */
    private String id;
    /**
     * Milliseconds, as is checkTime below.
     */
    private long date;
    private long checkTime;
    private int checkType;
    private String name;
    private String location;
    /**
     * Coordinates are kept as text, the same as longitude below.
     */
    private String latitude;
    private String longitude;
    private String remark;
    private String photoPath;
    private String attendCardStatus;
    private String attendGroupName;
    private String ifReplenish;
    private String wifiInfo;
    /**
     * Only a setter exists for this and for phoneIdentifyNumber; their values leave the object
     * only through serialization.
     */
    private String attendIdentifyNumber;
    private String phoneIdentifyNumber;
    /**
     * A text value such as "in"; signTypeName next to it carries the name shown for it.
     */
    private String signType;
    private String signTypeName;
    /**
     * Starts at 0, which is none of the listed states, until the screen sets one.
     */
    private int signStatus;
    /**
     * The three flags start false, so a new record is neither animating nor marked for refresh
     * until the screen sets them.
     */
    private boolean anim;
    private boolean clickrefresh;
    private boolean firstRefresh;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getDate() {
        return date;
    }

    public long getCheckTime() {
        return checkTime;
    }

    public int getCheckType() {
        return checkType;
    }

    public String getName() {
        return name;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getRemark() {
        return remark;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public String getAttendCardStatus() {
        return attendCardStatus;
    }

    public String getAttendGroupName() {
        return attendGroupName;
    }

    public String getIfReplenish() {
        return ifReplenish;
    }

    public String getWifiInfo() {
        return wifiInfo;
    }

    public void setWifiInfo(String wifiInfo) {
        this.wifiInfo = wifiInfo;
    }

    public void setAttendIdentifyNumber(String attendIdentifyNumber) {
        this.attendIdentifyNumber = attendIdentifyNumber;
    }

    public void setPhoneIdentifyNumber(String phoneIdentifyNumber) {
        this.phoneIdentifyNumber = phoneIdentifyNumber;
    }

    public String getSignType() {
        return signType;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public void setSignTypeName(String signTypeName) {
        this.signTypeName = signTypeName;
    }

    public int getSignStatus() {
        return signStatus;
    }

    public void setSignStatus(int signStatus) {
        this.signStatus = signStatus;
    }

    public boolean isAnim() {
        return anim;
    }

    public void setAnim(boolean anim) {
        this.anim = anim;
    }

    public boolean isClickrefresh() {
        return clickrefresh;
    }

    public void setClickrefresh(boolean clickrefresh) {
        this.clickrefresh = clickrefresh;
    }

    public boolean isFirstRefresh() {
        return firstRefresh;
    }

    public void setFirstRefresh(boolean firstRefresh) {
        this.firstRefresh = firstRefresh;
    }
}
