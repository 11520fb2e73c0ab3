/*
 * Holds one recorder's connection fields as read-only values, plus a static helper that supplies
 * the choices for the live view's on/off pick lists. informTypeName is the display text that goes
 * with the kind code.
 */
package com.velvenor.manageproject.entity;

import com.velvenor.manageproject.base.BaseSelectObject;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A video recorder (NVR) or law-enforcement recorder of a project: how to reach it (IP, account,
 * password) and its kind (informTypeCode: "HKWatchDog", "HKLawMeter", "lawMeter").
 */
public class RNvrIfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String nvrName;
    private String nvrIp;
    private String nvrAccount;
    private String nvrPass;
    private String informTypeCode;
    private String informTypeName;

    public String getNvrName() {
        return nvrName;
    }

    public String getNvrIp() {
        return nvrIp;
    }

    public String getNvrAccount() {
        return nvrAccount;
    }

    public String getNvrPass() {
        return nvrPass;
    }

    public String getInformTypeCode() {
        return informTypeCode;
    }

    public String getInformTypeName() {
        return informTypeName;
    }

    /**
     * The choices of the on/off pick lists of the live view (image, sound, talk): "T" is on.
     */
    public static ArrayList<BaseSelectObject> getListPlayStatus() {
        // A fresh list is built on every call, so a caller may change it without affecting others;
        // the on choice is at index 0 and the off choice, coded "F", is at index 1.
        ArrayList<BaseSelectObject> list = new ArrayList<>();
        list.add(new BaseSelectObject("开启", "T"));
        list.add(new BaseSelectObject("关闭", "F"));
        return list;
    }
}
