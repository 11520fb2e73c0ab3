/*
 * Tracks the work quantities of one sub-item plan: which project and plan it belongs to, the
 * sub-item name and unit, and the planned, finished and remaining amounts, alongside registration
 * details and a member code. Names and ids are trimmed on set and on get, while orderNo, regDate
 * and the three amounts are stored exactly as given. The amounts are plain strings; nothing here
 * computes one from the others or checks that they agree. equals, hashCode and toString read the
 * same fifteen fields.
 */
package com.velvenor.manageproject.entity;

import com.velvenor.manageproject.base.BaseModel;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Declares no constructor of its own, so every field starts as null until a setter or subclass
 * fills it.
 */
public class rWorkDone extends BaseModel {
    protected String id;
    /**
     * A boxed Long; null is allowed and no range check applies.
     */
    protected Long orderNo;
    protected String remark;
    protected String regStaffId;
    protected String regStaffName;
    protected String regDate;
    protected String subentryName; //分项工程名称
    protected String planName; //分项计划名称
    protected String planId;    //分项计划Id
    protected String projectId; //项目Id
    protected String munit;    //单位
    /**
     * Held as text, so the value is compared as a string: "12.5" and "12.50" are unequal under
     * equals even though they denote the same quantity.
     */
    protected String workAmount; //工程量
    protected String makedWorkAmount; //完成工程量
    /**
     * Set independently of the other two amounts; with workAmount "100" and makedWorkAmount "40",
     * this field stays null until a caller sets it, for example to "60".
     */
    protected String residualWorkAmount; //剩余工程量
    protected String memberCode;

    /**
     * Trims non-null input, so " P7 " becomes "P7"; spaces-only text becomes the empty string and
     * null stays null. Every String setter in this class except setRegDate and the three amount
     * setters does the same.
     */
    public void setId(String id) {
        if (id != null) {
            this.id = id.trim();
        } else {
            this.id = id;
        }
    }

    public String getId() {
        return (id != null) ? id.trim() : id;
    }

    public void setOrderNo(Long orderNo) {
        if (orderNo != null) {
            this.orderNo = orderNo;
        } else {
            this.orderNo = orderNo;
        }
    }

    public Long getOrderNo() {
        return (orderNo != null) ? orderNo : orderNo;
    }

    public void setRemark(String remark) {
        if (remark != null) {
            this.remark = remark.trim();
        } else {
            this.remark = remark;
        }
    }

    public String getRemark() {
        return (remark != null) ? remark.trim() : remark;
    }

    public void setRegStaffId(String regStaffId) {
        if (regStaffId != null) {
            this.regStaffId = regStaffId.trim();
        } else {
            this.regStaffId = regStaffId;
        }
    }

    public String getRegStaffId() {
        return (regStaffId != null) ? regStaffId.trim() : regStaffId;
    }

    public void setRegStaffName(String regStaffName) {
        if (regStaffName != null) {
            this.regStaffName = regStaffName.trim();
        } else {
            this.regStaffName = regStaffName;
        }
    }

    public String getRegStaffName() {
        return (regStaffName != null) ? regStaffName.trim() : regStaffName;
    }

    public void setRegDate(String regDate) {
        if (regDate != null) {
            this.regDate = regDate;
        } else {
            this.regDate = regDate;
        }
    }

    public String getRegDate() {
        return (regDate != null) ? regDate : regDate;
    }

    public void setMemberCode(String memberCode) {
        if (memberCode != null) {
            this.memberCode = memberCode.trim();
        } else {
            this.memberCode = memberCode;
        }
    }

    public String getMemberCode() {
        return (memberCode != null) ? memberCode.trim() : memberCode;
    }

    public void setProjectId(String projectId) {
        if (projectId != null) {
            this.projectId = projectId.trim();
        } else {
            this.projectId = projectId;
        }
    }

    public String getProjectId() {
        return (projectId != null) ? projectId.trim() : projectId;
    }

    /**
     * Trimmed like the other ids; nothing ties planId to planName or projectId, so mismatched
     * values are stored without complaint.
     */
    public void setPlanId(String planId) {
        if (planId != null) {
            this.planId = planId.trim();
        } else {
            this.planId = planId;
        }
    }

    public String getPlanId() {
        return (planId != null) ? planId.trim() : planId;
    }

    public void setPlanName(String planName) {
        if (planName != null) {
            this.planName = planName.trim();
        } else {
            this.planName = planName;
        }
    }

    public String getPlanName() {
        return (planName != null) ? planName.trim() : planName;
    }

    public void setSubentryName(String subentryName) {
        if (subentryName != null) {
            this.subentryName = subentryName.trim();
        } else {
            this.subentryName = subentryName;
        }
    }

    public String getSubentryName() {
        return (subentryName != null) ? subentryName.trim() : subentryName;
    }

    public void setMunit(String munit) {
        if (munit != null) {
            this.munit = munit.trim();
        } else {
            this.munit = munit;
        }
    }

    public String getMunit() {
        return (munit != null) ? munit.trim() : munit;
    }

    /**
     * Stores the text untouched and unparsed: " 100" keeps its leading space and differs from
     * "100" in equals, and non-numeric text is accepted too.
     */
    public void setWorkAmount(String workAmount) {
        if (workAmount != null) {
            this.workAmount = workAmount;
        } else {
            this.workAmount = workAmount;
        }
    }

    public String getWorkAmount() {
        return (workAmount != null) ? workAmount : workAmount;
    }

    public void setMakedWorkAmount(String makedWorkAmount) {
        if (makedWorkAmount != null) {
            this.makedWorkAmount = makedWorkAmount;
        } else {
            this.makedWorkAmount = makedWorkAmount;
        }
    }

    public String getMakedWorkAmount() {
        return (makedWorkAmount != null) ? makedWorkAmount : makedWorkAmount;
    }

    public void setResidualWorkAmount(String residualWorkAmount) {
        if (residualWorkAmount != null) {
            this.residualWorkAmount = residualWorkAmount;
        } else {
            this.residualWorkAmount = residualWorkAmount;
        }
    }

    public String getResidualWorkAmount() {
        return (residualWorkAmount != null) ? residualWorkAmount : residualWorkAmount;
    }

    /**
     * The instanceof test makes null return false and lets subclasses compare equal. Fields are
     * compared raw, in an order that differs from declaration order but matches hashCode; the
     * order does not change the result, only which mismatch ends the comparison first.
     */
    @Override
    public boolean equals(final Object object) {
        if (!(object instanceof rWorkDone)) {
            return false;
        }

        rWorkDone that = (rWorkDone) object;

        return new EqualsBuilder()
            .append(this.id, that.id)
            .append(this.orderNo, that.orderNo)
            .append(this.remark, that.remark)
            .append(this.regStaffId, that.regStaffId)
            .append(this.regStaffName, that.regStaffName)
            .append(this.regDate, that.regDate)
            .append(this.memberCode, that.memberCode)
            .append(this.projectId, that.projectId)
            .append(this.planId, that.planId)
            .append(this.planName, that.planName)
            .append(this.subentryName, that.subentryName)
            .append(this.munit, that.munit)
            .append(this.workAmount, that.workAmount)
            .append(this.makedWorkAmount, that.makedWorkAmount)
            .append(this.residualWorkAmount, that.residualWorkAmount)
            .isEquals();
    }

    /**
     * Hashes the fifteen fields equals uses, so equal records hash alike; changing one while the
     * object is a key in a hash-based collection can make it unfindable there.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder(-82280557, -700257973)
            .append(this.id)
            .append(this.orderNo)
            .append(this.remark)
            .append(this.regStaffId)
            .append(this.regStaffName)
            .append(this.regDate)
            .append(this.memberCode)
            .append(this.projectId)
            .append(this.planId)
            .append(this.planName)
            .append(this.subentryName)
            .append(this.munit)
            .append(this.workAmount)
            .append(this.makedWorkAmount)
            .append(this.residualWorkAmount)
            .toHashCode();
    }

    /**
     * Prints raw fields in ToStringBuilder's default form, e.g.
     * rWorkDone@<hash>[id=P7,orderNo=2,...,residualWorkAmount=<null>].
     */
    @Override
    public String toString() {
        return new ToStringBuilder(this)
            .append("id", id)
            .append("orderNo", orderNo)
            .append("remark", remark)
            .append("regStaffId", regStaffId)
            .append("regStaffName", regStaffName)
            .append("regDate", regDate)
            .append("memberCode", memberCode)
            .append("projectId", projectId)
            .append("planId", planId)
            .append("planName", planName)
            .append("subentryName", subentryName)
            .append("munit", munit)
            .append("workAmount", workAmount)
            .append("makedWorkAmount", makedWorkAmount)
            .append("residualWorkAmount", residualWorkAmount)
            .toString();
    }


}
