/*
 * Holds one material entry record as a plain bean: registration by a staff member and date, a
 * member code and name, the material's name, type, unit, image, card number and description, the
 * project and stage it falls under, a status, and the checking staff member and date. Setters trim
 * most text on the way in and getters trim again on the way out, while orderNo, regDate and
 * checkDate pass through untouched. equals, hashCode and toString all read the same twenty-one
 * fields directly, so equal objects always hash alike.
 */
package com.velvenor.manageproject.entity;

import com.velvenor.manageproject.base.BaseModel;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**<pre>
 *功能描述： 进场台账基本信息
 *</pre>
 */
public class rMaterialListMain extends BaseModel {
    protected String id;
    /**
     * A boxed Long, so it can hold null; the setter and getter pass it through unchanged with no
     * range check, so zero or negative numbers are kept as given.
     */
    protected Long orderNo;
    protected String remark;
    protected String regStaffId;
    protected String regStaffName;
    /**
     * Kept as free text: neither its setter nor its getter trims or parses it, so any string is
     * accepted and a trailing space survives into equals and hashCode.
     */
    protected String regDate;
    protected String memberCode;  //院校代码
    protected String memberName; //院校名称
    protected String materialName; //材料名称
    protected String mtype;        //材料型号
    protected String munit;         //单位
    protected String materialImage;  //材料图片
    protected String materialRegistrationNum; //登记卡编号
    protected String materialIntroduce;  //共料说明
    protected String projectId;         //项目Id
    protected String stageCode; //项目期代码
    protected String stageName; //项目期名称
    /**
     * Trimmed like the names and ids; no set of allowed status values is checked here, so any
     * text, including an empty string, is stored.
     */
    protected String dataStatus;
    protected String checkStaffId;
    protected String checkStaffName;
    /**
     * Like regDate, stored and returned as given with no trimming or format check.
     */
    protected String checkDate;

    /**
     * Trims non-null input before storing, so "  A01 " becomes "A01", a string of only spaces
     * becomes the empty string rather than null, and null stays null. Every String setter in this
     * class except setRegDate and setCheckDate follows this same trim-or-keep-null rule.
     */
    public void setId(String id) {
        if (id != null) {
            this.id = id.trim();
        } else {
            this.id = id;
        }
    }



    /**
     * Trims again on read. For values that came through setId this changes nothing, but the field
     * is protected, so a subclass that writes it directly with padding still gets a trimmed result
     * here while equals and hashCode see the padded value.
     */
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


    /**
     * Stores whatever string arrives, untrimmed and unchecked; null is stored as null.
     */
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


    public void setMemberName(String memberName) {
        if (memberName != null) {
            this.memberName = memberName.trim();
        } else {
            this.memberName = memberName;
        }
    }



    public String getMemberName() {
        return (memberName != null) ? memberName.trim() : memberName;
    }


    public void setMaterialName(String materialName) {
        if (materialName != null) {
            this.materialName = materialName.trim();
        } else {
            this.materialName = materialName;
        }
    }



    public String getMaterialName() {
        return (materialName != null) ? materialName.trim() : materialName;
    }


    public void setMtype(String mtype) {
        if (mtype != null) {
            this.mtype = mtype.trim();
        } else {
            this.mtype = mtype;
        }
    }



    public String getMtype() {
        return (mtype != null) ? mtype.trim() : mtype;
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


    public void setMaterialImage(String materialImage) {
        if (materialImage != null) {
            this.materialImage = materialImage.trim();
        } else {
            this.materialImage = materialImage;
        }
    }



    public String getMaterialImage() {
        return (materialImage != null) ? materialImage.trim() : materialImage;
    }


    public void setMaterialRegistrationNum(String materialRegistrationNum) {
        if (materialRegistrationNum != null) {
            this.materialRegistrationNum = materialRegistrationNum.trim();
        } else {
            this.materialRegistrationNum = materialRegistrationNum;
        }
    }



    public String getMaterialRegistrationNum() {
        return (materialRegistrationNum != null) ? materialRegistrationNum.trim()
                : materialRegistrationNum;
    }


    public void setMaterialIntroduce(String materialIntroduce) {
        if (materialIntroduce != null) {
            this.materialIntroduce = materialIntroduce.trim();
        } else {
            this.materialIntroduce = materialIntroduce;
        }
    }



    public String getMaterialIntroduce() {
        return (materialIntroduce != null) ? materialIntroduce.trim() : materialIntroduce;
    }


    /**
     * Trimmed like the other ids; nothing ties this id to stageCode or stageName, so a stage and a
     * project that do not belong together are stored without complaint.
     */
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


    public void setStageCode(String stageCode) {
        if(stageCode!=null){
            this.stageCode = stageCode.trim();

        }else{
            this.stageCode =stageCode;
        }
    }



    public String getStageCode() {
        return (stageCode != null) ? stageCode.trim() : stageCode;
    }


    public void setStageName(String stageName) {
        if (stageName != null) {
            this.stageName = stageName.trim();
        } else {
            this.stageName = stageName;
        }
    }



    public String getStageName() {
        return (stageName != null) ? stageName.trim() : stageName;
    }


    public void setDataStatus(String dataStatus) {
        if (dataStatus != null) {
            this.dataStatus = dataStatus.trim();
        } else {
            this.dataStatus = dataStatus;
        }
    }



    public String getDataStatus() {
        return (dataStatus != null) ? dataStatus.trim() : dataStatus;
    }


    public void setCheckStaffId(String checkStaffId) {
        if (checkStaffId != null) {
            this.checkStaffId = checkStaffId.trim();
        } else {
            this.checkStaffId = checkStaffId;
        }
    }



    public String getCheckStaffId() {
        return (checkStaffId != null) ? checkStaffId.trim() : checkStaffId;
    }


    public void setCheckStaffName(String checkStaffName) {
        if (checkStaffName != null) {
            this.checkStaffName = checkStaffName.trim();
        } else {
            this.checkStaffName = checkStaffName;
        }
    }



    public String getCheckStaffName() {
        return (checkStaffName != null) ? checkStaffName.trim() : checkStaffName;
    }


    /**
     * Mirrors setRegDate: the value is stored exactly as passed, spaces and all.
     */
    public void setCheckDate(String checkDate) {
        if (checkDate != null) {
            this.checkDate = checkDate;
        } else {
            this.checkDate = checkDate;
        }
    }



    public String getCheckDate() {
        return (checkDate != null) ? checkDate : checkDate;
    }


    /**
     * The instanceof test makes a null argument return false without a cast error and lets
     * subclass instances compare equal to this class. Field values are compared directly rather
     * than through the trimming getters, so two records whose only difference is a padded regDate
     * or checkDate are unequal.
     */
    @Override
    public boolean equals(final Object object) {
        if (!(object instanceof rMaterialListMain)) {
            return false;
        }

        rMaterialListMain that = (rMaterialListMain) object;

        // EqualsBuilder skips the remaining comparisons after the first mismatch and treats two
        // nulls as equal; orderNo compares by Long value, so two separate Long objects holding 7
        // match.
        return new EqualsBuilder()
            .append(id, that.id)
            .append(orderNo, that.orderNo)
            .append(remark, that.remark)
            .append(regStaffId, that.regStaffId)
            .append(regStaffName, that.regStaffName)
            .append(regDate, that.regDate)
            .append(memberCode, that.memberCode)
            .append(memberName, that.memberName)
            .append(materialName, that.materialName)
            .append(mtype, that.mtype)
            .append(munit, that.munit)
            .append(materialImage, that.materialImage)
            .append(materialRegistrationNum, that.materialRegistrationNum)
            .append(materialIntroduce, that.materialIntroduce)
            .append(projectId, that.projectId)
            .append(stageCode, that.stageCode)
            .append(stageName, that.stageName)
            .append(dataStatus, that.dataStatus)
            .append(checkStaffId, that.checkStaffId)
            .append(checkStaffName, that.checkStaffName)
            .append(checkDate, that.checkDate)
            .isEquals();
    }

    /**
     * Uses exactly the fields equals compares, so equal records always hash alike. Because every
     * field is mutable, changing one after the object is stored in a HashSet or used as a HashMap
     * key changes its hash, and the collection may no longer find it.
     */
    @Override
    public int hashCode() {
        // The two constructor arguments are the builder's initial value and multiplier; the
        // library rejects even or zero values here.
        return new HashCodeBuilder(-82280557, -700257973)
            .append(id)
            .append(orderNo)
            .append(remark)
            .append(regStaffId)
            .append(regStaffName)
            .append(regDate)
            .append(memberCode)
            .append(memberName)
            .append(materialName)
            .append(mtype)
            .append(munit)
            .append(materialImage)
            .append(materialRegistrationNum)
            .append(materialIntroduce)
            .append(projectId)
            .append(stageCode)
            .append(stageName)
            .append(dataStatus)
            .append(checkStaffId)
            .append(checkStaffName)
            .append(checkDate)
            .toHashCode();
    }

    /**
     * Reads raw fields, not getters, in ToStringBuilder's default style: the class name, identity
     * hash and a bracketed list such as [id=A01,orderNo=3,remark=<null>,...], with null fields
     * printed as <null>.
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
            .append("memberName", memberName)
            .append("materialName", materialName)
            .append("mtype", mtype)
            .append("munit", munit)
            .append("materialImage", materialImage)
            .append("materialRegistrationNum", materialRegistrationNum)
            .append("materialIntroduce", materialIntroduce)
            .append("projectId", projectId)
            .append("stageCode", stageCode)
            .append("stageName", stageName)
            .append("dataStatus", dataStatus)
            .append("checkStaffId", checkStaffId)
            .append("checkStaffName", checkStaffName)
            .append("checkDate", checkDate)
            .toString();
    }
}
