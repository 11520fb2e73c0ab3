/*
 * Records leftover material for a project: the material's name, code and unit, two numeric totals,
 * a handling description, three spare text fields and an image list. Text setters other than the
 * date trim non-null input and the matching getters trim again, while the two Double values and
 * the order number pass through unchanged. equals, hashCode and toString cover the seventeen
 * scalar fields in one shared order and leave the image list out, so attaching media never changes
 * equality or the hash.
 */
package com.velvenor.manageproject.entity;

import com.velvenor.manageproject.base.BaseModel;

import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class SurplusMaterial extends BaseModel{
	protected String id;  // 明细ID
	protected String projectId;  // 项目ID
	protected Long orderNo;  // 排序号
	protected String remark;  // 备注
	protected String regStaffId;  // 登记人主键
	protected String regStaffName;  // 登记人名称
	protected String regDate;  // 登记日期
	protected String memberCode;  // 人员编码
	protected String materialName;  // 子项名称
	protected String materialCode;  // 子项编码
	protected String unitName;  // 子项选定单位
	/**
	 * Boxed Doubles: null means unset, and equals compares them with Double.equals, so 0.0 and
	 * -0.0 differ while two NaN values match.
	 */
	protected Double totalReach;  // 合计到工程量
	protected Double remainMaterial;  // 剩余材料
	protected String dealDesc;  // 处理描述
	protected String ext1;  // 预留字段1
	protected String ext2;  // 预留字段2
	protected String ext3;  // 预留字段3
	/**
	 * Private, unlike the other fields, so subclasses reach it only through getImageList and
	 * setImageList. The setter keeps the caller's list rather than copying it.
	 */
	private List<DdProjectSdefpropData> imageList;  // 图片视频

	public SurplusMaterial() {
		super();
	}

	/**
	 * A null id is kept as null; otherwise leading and trailing whitespace is removed, so "  M-01
	 * " becomes "M-01". The name, code, unit, description and ext setters behave the same.
	 */
	public void setId(String id) {
		if(id != null) {
			this.id = id.trim();
		} else {
			this.id = id;
		}
	}

	public String getId() {
		return (id != null)?id.trim():id;
	}

	public void setProjectId(String projectId) {
		if(projectId != null) {
			this.projectId = projectId.trim();
		} else {
			this.projectId = projectId;
		}
	}

	public String getProjectId() {
		return (projectId != null)?projectId.trim():projectId;
	}

	public void setOrderNo(Long orderNo) {
		if(orderNo != null) {
			this.orderNo = orderNo;
		} else {
			this.orderNo = orderNo;
		}
	}

	public Long getOrderNo() {
		return (orderNo != null)?orderNo:orderNo;
	}

	public void setRemark(String remark) {
		if(remark != null) {
			this.remark = remark.trim();
		} else {
			this.remark = remark;
		}
	}

	public String getRemark() {
		return (remark != null)?remark.trim():remark;
	}

	public void setRegStaffId(String regStaffId) {
		if(regStaffId != null) {
			this.regStaffId = regStaffId.trim();
		} else {
			this.regStaffId = regStaffId;
		}
	}

	public String getRegStaffId() {
		return (regStaffId != null)?regStaffId.trim():regStaffId;
	}

	public void setRegStaffName(String regStaffName) {
		if(regStaffName != null) {
			this.regStaffName = regStaffName.trim();
		} else {
			this.regStaffName = regStaffName;
		}
	}

	public String getRegStaffName() {
		return (regStaffName != null)?regStaffName.trim():regStaffName;
	}

	/**
	 * The registration date is the one String field stored without trimming, so padding in the
	 * input carries through into equals and toString.
	 */
	public void setRegDate(String regDate) {
		if(regDate != null) {
			this.regDate = regDate;
		} else {
			this.regDate = regDate;
		}
	}

	public String getRegDate() {
		return (regDate != null)?regDate:regDate;
	}

	public void setMemberCode(String memberCode) {
		if(memberCode != null) {
			this.memberCode = memberCode.trim();
		} else {
			this.memberCode = memberCode;
		}
	}

	public String getMemberCode() {
		return (memberCode != null)?memberCode.trim():memberCode;
	}

	public void setMaterialName(String materialName) {
		if(materialName != null) {
			this.materialName = materialName.trim();
		} else {
			this.materialName = materialName;
		}
	}

	public String getMaterialName() {
		return (materialName != null)?materialName.trim():materialName;
	}

	public void setMaterialCode(String materialCode) {
		if(materialCode != null) {
			this.materialCode = materialCode.trim();
		} else {
			this.materialCode = materialCode;
		}
	}

	public String getMaterialCode() {
		return (materialCode != null)?materialCode.trim():materialCode;
	}

	public void setUnitName(String unitName) {
		if(unitName != null) {
			this.unitName = unitName.trim();
		} else {
			this.unitName = unitName;
		}
	}

	public String getUnitName() {
		return (unitName != null)?unitName.trim():unitName;
	}

	/**
	 * Accepts null and any double, including negative values or NaN; no check ties totalReach to
	 * remainMaterial.
	 */
	public void setTotalReach(Double totalReach) {
		if(totalReach != null) {
			this.totalReach = totalReach;
		} else {
			this.totalReach = totalReach;
		}
	}

	/**
	 * Returns the boxed value, which may be null; unboxing it to double for arithmetic would then
	 * throw a NullPointerException.
	 */
	public Double getTotalReach() {
		return (totalReach != null)?totalReach:totalReach;
	}

	public void setRemainMaterial(Double remainMaterial) {
		if(remainMaterial != null) {
			this.remainMaterial = remainMaterial;
		} else {
			this.remainMaterial = remainMaterial;
		}
	}

	public Double getRemainMaterial() {
		return (remainMaterial != null)?remainMaterial:remainMaterial;
	}

	public void setDealDesc(String dealDesc) {
		if(dealDesc != null) {
			this.dealDesc = dealDesc.trim();
		} else {
			this.dealDesc = dealDesc;
		}
	}

	public String getDealDesc() {
		return (dealDesc != null)?dealDesc.trim():dealDesc;
	}

	/**
	 * The three ext fields are trimmed like the named text fields and take part in equals and
	 * hashCode, so a value stored in any of them makes two otherwise identical records unequal.
	 */
	public void setExt1(String ext1) {
		if(ext1 != null) {
			this.ext1 = ext1.trim();
		} else {
			this.ext1 = ext1;
		}
	}

	public String getExt1() {
		return (ext1 != null)?ext1.trim():ext1;
	}

	public void setExt2(String ext2) {
		if(ext2 != null) {
			this.ext2 = ext2.trim();
		} else {
			this.ext2 = ext2;
		}
	}

	public String getExt2() {
		return (ext2 != null)?ext2.trim():ext2;
	}

	public void setExt3(String ext3) {
		if(ext3 != null) {
			this.ext3 = ext3.trim();
		} else {
			this.ext3 = ext3;
		}
	}

	public String getExt3() {
		return (ext3 != null)?ext3.trim():ext3;
	}


	/**
	 * instanceof rejects null and unrelated types but lets subclass instances through. The fields
	 * are then compared directly rather than through the trimming getters, with null matching only
	 * null.
	 */
	public boolean equals(Object o) {
		if (!(o instanceof SurplusMaterial)) {
		return false;
		}
		SurplusMaterial rhs = (SurplusMaterial) o;
		return new EqualsBuilder().append(this.id, rhs.id)
			.append(this.projectId, rhs.projectId)
			.append(this.orderNo, rhs.orderNo)
			.append(this.remark, rhs.remark)
			.append(this.regStaffId, rhs.regStaffId)
			.append(this.regStaffName, rhs.regStaffName)
			.append(this.regDate, rhs.regDate)
			.append(this.memberCode, rhs.memberCode)
			.append(this.materialName, rhs.materialName)
			.append(this.materialCode, rhs.materialCode)
			.append(this.unitName, rhs.unitName)
			.append(this.totalReach, rhs.totalReach)
			.append(this.remainMaterial, rhs.remainMaterial)
			.append(this.dealDesc, rhs.dealDesc)
			.append(this.ext1, rhs.ext1)
			.append(this.ext2, rhs.ext2)
			.append(this.ext3, rhs.ext3)
			.isEquals();
	}

	public int hashCode() {
		// Uses the same two seeds as RWorkDoneSub, which HashCodeBuilder requires to be non-zero
		// and odd. Keep the appended fields in step with equals so that equal objects share a
		// hash.
		return new HashCodeBuilder(-82280557, -700257973).append(this.id)
			.append(this.projectId)
			.append(this.orderNo)
			.append(this.remark)
			.append(this.regStaffId)
			.append(this.regStaffName)
			.append(this.regDate)
			.append(this.memberCode)
			.append(this.materialName)
			.append(this.materialCode)
			.append(this.unitName)
			.append(this.totalReach)
			.append(this.remainMaterial)
			.append(this.dealDesc)
			.append(this.ext1)
			.append(this.ext2)
			.append(this.ext3)
			.toHashCode();
	}

	public String toString() {
		// Prints the seventeen fields in ToStringBuilder's default style; the image list is
		// omitted, so the output shows no media entries.
		return new ToStringBuilder(this).append("id", this.id)
			.append("projectId", this.projectId)
			.append("orderNo", this.orderNo)
			.append("remark", this.remark)
			.append("regStaffId", this.regStaffId)
			.append("regStaffName", this.regStaffName)
			.append("regDate", this.regDate)
			.append("memberCode", this.memberCode)
			.append("materialName", this.materialName)
			.append("materialCode", this.materialCode)
			.append("unitName", this.unitName)
			.append("totalReach", this.totalReach)
			.append("remainMaterial", this.remainMaterial)
			.append("dealDesc", this.dealDesc)
			.append("ext1", this.ext1)
			.append("ext2", this.ext2)
			.append("ext3", this.ext3)
			.toString();
	}

	public List<DdProjectSdefpropData> getImageList() {
		return imageList;
	}

	/**
	 * Stores the list by reference. Because it is outside equals and hashCode, it can be changed
	 * freely even while the object sits in a hash-based collection.
	 */
	public void setImageList(List<DdProjectSdefpropData> imageList) {
		this.imageList = imageList;
	}
}
