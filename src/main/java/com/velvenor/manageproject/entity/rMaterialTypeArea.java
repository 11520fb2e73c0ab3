/*
 * Holds one material-type record: registration staff and date, a member code, the material it
 * belongs to by id and name, and a type name with its description. Setters trim most text and
 * getters trim again; orderNo and regDate are stored and returned exactly as given. equals,
 * hashCode and toString all read the same eleven fields, keeping equal objects on equal hashes.
 */
package com.velvenor.manageproject.entity;

import com.velvenor.manageproject.base.BaseModel;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**<pre>
 *功能描述： 材料类型
 *</pre>
 */
public class rMaterialTypeArea extends BaseModel {

    protected String id;
    /**
     * A String here, unlike the Long orderNo in the other records, and never trimmed, so " 3" and
     * "3" are different values under equals.
     */
    protected String orderNo;
    protected String remark;
    protected String regStaffId;
    protected String regStaffName;
    protected String regDate;
    protected String memberCode;
    /**
     * Refers to a material by id; nothing in this class checks that materialName belongs to the
     * same material, so the two can disagree.
     */
    protected String materialId;
    protected String materialName;
    protected String typeName;
    protected String typeIntroduce;

    /**
     * Trims non-null input, so " T1 " is stored as "T1"; whitespace-only text becomes the empty
     * string and null stays null. All String setters here except setOrderNo and setRegDate follow
     * this rule.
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

    public void setOrderNo(String orderNo) {
        if (orderNo != null) {
            this.orderNo = orderNo;
        } else {
            this.orderNo = orderNo;
        }
    }

    public String getOrderNo() {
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
     * Stores the value untouched: no trim and no format check.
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

    public void setMaterialId(String materialId) {
        if (materialId != null) {
            this.materialId = materialId.trim();
        } else {
            this.materialId = materialId;
        }
    }

    public String getMaterialId() {
        return (materialId != null) ? materialId.trim() : materialId;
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

    public void setTypeName(String typeName) {
        if (typeName != null) {
            this.typeName = typeName.trim();
        } else {
            this.typeName = typeName;
        }
    }

    public String getTypeName() {
        return (typeName != null) ? typeName.trim() : typeName;
    }

    public void setTypeIntroduce(String typeIntroduce) {
        if (typeIntroduce != null) {
            this.typeIntroduce = typeIntroduce.trim();
        } else {
            this.typeIntroduce = typeIntroduce;
        }
    }

    public String getTypeIntroduce() {
        return (typeIntroduce != null) ? typeIntroduce.trim() : typeIntroduce;
    }

    /**
     * The instanceof test makes null return false and admits subclasses. Raw fields are compared,
     * not getter results, so a value padded through direct field access in a subclass makes the
     * record unequal to an otherwise identical one.
     */
    @Override
    public boolean equals(final Object object) {
        if (!(object instanceof rMaterialTypeArea)) {
            return false;
        }

        rMaterialTypeArea that = (rMaterialTypeArea) object;

        return new EqualsBuilder()
            .append(this.id, that.id)
            .append(this.orderNo, that.orderNo)
            .append(this.remark, that.remark)
            .append(this.regStaffId, that.regStaffId)
            .append(this.regStaffName, that.regStaffName)
            .append(this.regDate, that.regDate)
            .append(this.memberCode, that.memberCode)
            .append(this.materialId, that.materialId)
            .append(this.materialName, that.materialName)
            .append(this.typeName, that.typeName)
            .append(this.typeIntroduce, that.typeIntroduce)
            .isEquals();
    }

    /**
     * Hashes the same eleven fields equals compares, so equal objects match; editing any field
     * while the object sits in a hash-based collection changes its hash and can hide it there.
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
            .append(this.materialId)
            .append(this.materialName)
            .append(this.typeName)
            .append(this.typeIntroduce)
            .toHashCode();
    }

    /**
     * Raw field values in ToStringBuilder's default layout, e.g.
     * rMaterialTypeArea@<hash>[id=T1,orderNo=3,...], with null fields shown as <null>.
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
            .append("materialId", materialId)
            .append("materialName", materialName)
            .append("typeName", typeName)
            .append("typeIntroduce", typeIntroduce)
            .toString();
    }
}
