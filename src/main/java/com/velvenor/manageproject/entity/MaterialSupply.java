/*
 * Models one material arrival record. Most values have only getters; the ids, the plan link and
 * the photo list have setters, so a caller can point a record at another plan, material or type
 * and attach photos.
 */
package com.velvenor.manageproject.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An arrival of material on the site: which material (materialId, name, type materialNumber with
 * its id, unit) and how much arrived when, from whom, checked by whom; its plan; the evaluation
 * (feedback...); photos (imageList). canUpdated "F" forbids editing, canUpdatedInfo says why.
 */
public class MaterialSupply implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String planId;
    private String materialId;
    private String materialName;
    private String materialNumberId;
    private String materialNumber;
    private String unit;
    /**
     * materialCount is a string, so sums or comparisons need parsing first; unit is kept apart and
     * never applied here.
     */
    private String materialCount;
    /**
     * arrivalDate and regDate are strings with no format check here.
     */
    private String arrivalDate;
    private String sender;
    private String checkPerson;
    private String remark;
    private String regStaffName;
    private String regDate;
    private String regAddress;
    /**
     * The four feedback fields hold the evaluation, and all of them have only getters.
     */
    private String feedbackValue;
    private String feedbackExplain;
    private String feedbackPerson;
    private String feedbackDate;
    /**
     * canUpdated is a String, so a missing value is null, and null does not equal "F".
     */
    private String canUpdated;
    private String canUpdatedInfo;
    /**
     * imageList is null until set; setImageList stores the given list itself, so later changes to
     * that list show here.
     */
    private ArrayList<DdProjectSdefpropData> imageList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getMaterialId() {
        return materialId;
    }

    /**
     * The ids are settable while the matching names stay read-only, so a caller changing an id
     * leaves the old name in place.
     */
    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public String getMaterialName() {
        return materialName;
    }

    public String getMaterialNumberId() {
        return materialNumberId;
    }

    public void setMaterialNumberId(String materialNumberId) {
        this.materialNumberId = materialNumberId;
    }

    public String getMaterialNumber() {
        return materialNumber;
    }

    public String getUnit() {
        return unit;
    }

    public String getMaterialCount() {
        return materialCount;
    }

    public String getArrivalDate() {
        return arrivalDate;
    }

    public String getSender() {
        return sender;
    }

    public String getCheckPerson() {
        return checkPerson;
    }

    public String getRemark() {
        return remark;
    }

    public String getRegStaffName() {
        return regStaffName;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getRegAddress() {
        return regAddress;
    }

    public String getFeedbackValue() {
        return feedbackValue;
    }

    public String getFeedbackExplain() {
        return feedbackExplain;
    }

    public String getFeedbackPerson() {
        return feedbackPerson;
    }

    public String getFeedbackDate() {
        return feedbackDate;
    }

    public String getCanUpdated() {
        return canUpdated;
    }

    public String getCanUpdatedInfo() {
        return canUpdatedInfo;
    }

    public ArrayList<DdProjectSdefpropData> getImageList() {
        return imageList;
    }

    public void setImageList(ArrayList<DdProjectSdefpropData> imageList) {
        this.imageList = imageList;
    }
}
