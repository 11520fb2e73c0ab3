/*
 * Models one node of the progress plan tree, with the plan, actual and summary fields as strings
 * and two booleans for the list. Plan and summary fields are read-only; the actual start and end
 * times, the finished flag and the ids have setters, so a caller can update a stage in place.
 */
package com.velvenor.manageproject.entity;

import java.io.Serializable;

/**
 * A stage of a project's progress plan. Stages form a tree through stageCode/pstageCode; ext2 is
 * the stage's level (1 = top), ext3 its work-quantity count, ext4 its record count, ext5 its child
 * count and ext6 whether it has work quantities. ifECommit is "T" once the stage is finished.
 * expandMobile and visibleMobile are the list's own expand state.
 */
public class ProjectStage implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String projectId;
    private String stageCode;
    private String pstageCode;
    private String stageName;
    private String remark;
    private String chargeManName;
    private String planSTime;
    private String planETime;
    private String actSTime;
    private String actETime;
    /**
     * ifECommit is a String, so a missing value is null, and null does not equal "T".
     */
    private String ifECommit;
    /**
     * ext2 to ext6 are strings even when they hold counts or a level, so parse them before
     * comparing, e.g. ext2 "1" for a top stage.
     */
    private String ext2;
    private String ext3;
    private String ext4;
    private String ext5;
    private String ext6;
    /**
     * Both default to false, so a stage starts collapsed and hidden until the list sets them.
     */
    private boolean isExpandMobile;
    private boolean isVisibleMobile;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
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

    public String getChargeManName() {
        return chargeManName;
    }

    public String getPlanSTime() {
        return planSTime;
    }

    public String getPlanETime() {
        return planETime;
    }

    public String getActSTime() {
        return actSTime;
    }

    /**
     * Among the plan fields, only the actual times and ifECommit are settable; the planned times
     * stay as received.
     */
    public void setActSTime(String actSTime) {
        this.actSTime = actSTime;
    }

    public String getActETime() {
        return actETime;
    }

    public void setActETime(String actETime) {
        this.actETime = actETime;
    }

    public String getIfECommit() {
        return ifECommit;
    }

    public void setIfECommit(String ifECommit) {
        this.ifECommit = ifECommit;
    }

    public String getExt2() {
        return ext2;
    }

    public String getExt3() {
        return ext3;
    }

    public String getExt4() {
        return ext4;
    }

    public String getExt5() {
        return ext5;
    }

    public String getExt6() {
        return ext6;
    }

    public boolean isExpandMobile() {
        return isExpandMobile;
    }

    /**
     * setExpandMobile writes isExpandMobile; the field carries the is prefix while the accessors
     * do not.
     */
    public void setExpandMobile(boolean expandMobile) {
        this.isExpandMobile = expandMobile;
    }

    public boolean isVisibleMobile() {
        return isVisibleMobile;
    }

    public void setVisibleMobile(boolean visibleMobile) {
        this.isVisibleMobile = visibleMobile;
    }
}
