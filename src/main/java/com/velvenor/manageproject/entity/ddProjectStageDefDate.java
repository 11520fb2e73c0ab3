/*
 * Holds one stage of a project's plan. stageCode and pstageCode link each stage to its parent, so
 * a flat list of these can be arranged as a tree, and ext5 tells whether a stage has children.
 * Only the planned start, the planned end and the milestone flag have setters, so those are the
 * only values that can be edited on the object; the others stay as received.
 */
package com.velvenor.manageproject.entity;

import android.content.Context;
import com.velvenor.manageproject.base.BaseSelectObject;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A stage of a project's plan: its place in the stage tree (stageCode, pstageCode; ext5 is its
 * child count), planned start and end, person in charge and whether it is a milestone
 * (ifMilepost "T").
 */
public class ddProjectStageDefDate implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String stageCode;
    private String pstageCode;
    private String stageName;
    private String remark;
    /**
     * Planned dates are strings, and their format is neither checked nor parsed here.
     */
    private String planSTime;
    private String planETime;
    private String chargeManName;
    /**
     * Uses the same "T" and "F" codes as the pick list below; null or any other value is not "T".
     */
    private String ifMilepost;
    /**
     * The child count is kept as text, so a caller that needs a number must parse it and handle
     * null.
     */
    private String ext5;
    private String regStaffName;
    private String regDate;

    public String getId() {
        return id;
    }

    public String getStageCode() {
        return stageCode;
    }

    public String getPstageCode() {
        return pstageCode;
    }

    public String getStageName() {
        return stageName;
    }

    public String getRemark() {
        return remark;
    }

    public String getPlanSTime() {
        return planSTime;
    }

    public void setPlanSTime(String planSTime) {
        this.planSTime = planSTime;
    }

    public String getPlanETime() {
        return planETime;
    }

    public void setPlanETime(String planETime) {
        this.planETime = planETime;
    }

    public String getChargeManName() {
        return chargeManName;
    }

    public String getIfMilepost() {
        return ifMilepost;
    }

    public void setIfMilepost(String ifMilepost) {
        this.ifMilepost = ifMilepost;
    }

    public String getExt5() {
        return ext5;
    }

    public String getRegStaffName() {
        return regStaffName;
    }

    public String getRegDate() {
        return regDate;
    }

    /**
     * The choices of the milestone pick list, coded as ifMilepost is.
     */
    public static ArrayList<BaseSelectObject> getListIfMilePost(Context context) {
        // A new list is built on every call, with yes first and no second, so index 0 maps to "T"
        // and index 1 to "F".
        ArrayList<BaseSelectObject> list = new ArrayList<>();
        list.add(new BaseSelectObject("是", "T"));
        list.add(new BaseSelectObject("否", "F"));
        return list;
    }
}
