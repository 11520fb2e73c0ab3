/*
 * Holds one detail row of completed work: identifiers tying it to a project, a plan and a parent
 * record, registration data, and four quantity values kept as text. Most String setters trim
 * non-null input and their getters trim again, while the date and the quantity fields are stored
 * and returned exactly as given. equals, hashCode and toString are built from the same sixteen
 * fields in the same order, so the object can act as a set member or map key as long as those
 * fields do not change afterwards. workAddress, canUpdated and canUpdatedInfo sit outside all
 * three methods.
 */
package com.velvenor.manageproject.entity;

import com.velvenor.manageproject.base.BaseModel;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class RWorkDoneSub extends BaseModel{
	protected String id;  // 明细ID
	protected Long orderNo;  // 排序号
	protected String remark;  // 备注
	protected String regStaffId;  // 登记人主键
	protected String regStaffName;  // 登记人名称
	protected String regDate;  // 登记日期
	protected String memberCode;  // 人员编码
	protected String projectId;  // 项目ID
	protected String planId;  // 成本科目ID
	protected String subentryName;  // 施工任务名称
	protected String munit;  // 工程单位
	/**
	 * The quantity fields are plain text, not numbers, so any arithmetic over them needs parsing
	 * by the caller, and equals compares them as strings: "5" and "5.0" count as different.
	 */
	protected String workAmount;  // 合同工程量
	protected String makedWorkAmount;  // 已完成工程量
	protected String thisWorkAmount;  // 本次完成工程量
	protected String mainId;  // 主表ID
	protected String residualWorkAmount;  // 剩余工程量
	/**
	 * Not part of equals, hashCode or toString: two rows that differ only here, or in the two
	 * fields below, compare equal and hash alike.
	 */
	protected String workAddress;
	protected String canUpdated;
	protected String canUpdatedInfo;
	public RWorkDoneSub() {
		super();
	}

	/**
	 * Null is stored as null; anything else is trimmed first, so setId("  A1 ") keeps "A1". The
	 * other trimming setters follow the same pattern.
	 */
	public void setId(String id) {
		if(id != null) {
			this.id = id.trim();
		} else {
			this.id = id;
		}
	}

	/**
	 * Trims again on read, which only matters when code writes the protected field directly
	 * without going through the setter.
	 */
	public String getId() {
		return (id != null)?id.trim():id;
	}

	/**
	 * Both branches assign the argument as is, so null is accepted and no normalisation takes
	 * place.
	 */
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
	 * Unlike the name and ID setters, the date is not trimmed, so surrounding whitespace carries
	 * through into equals and toString.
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

	public void setPlanId(String planId) {
		if(planId != null) {
			this.planId = planId.trim();
		} else {
			this.planId = planId;
		}
	}

	public String getPlanId() {
		return (planId != null)?planId.trim():planId;
	}

	public void setSubentryName(String subentryName) {
		if(subentryName != null) {
			this.subentryName = subentryName.trim();
		} else {
			this.subentryName = subentryName;
		}
	}

	public String getSubentryName() {
		return (subentryName != null)?subentryName.trim():subentryName;
	}

	public void setMunit(String munit) {
		if(munit != null) {
			this.munit = munit.trim();
		} else {
			this.munit = munit;
		}
	}

	public String getMunit() {
		return (munit != null)?munit.trim():munit;
	}

	/**
	 * Quantities are stored verbatim: setWorkAmount(" 12.5 ") keeps both spaces, and that padded
	 * value will not equal "12.5" in equals.
	 */
	public void setWorkAmount(String workAmount) {
		if(workAmount != null) {
			this.workAmount = workAmount;
		} else {
			this.workAmount = workAmount;
		}
	}

	public String getWorkAmount() {
		return (workAmount != null)?workAmount:workAmount;
	}

	public void setMakedWorkAmount(String makedWorkAmount) {
		if(makedWorkAmount != null) {
			this.makedWorkAmount = makedWorkAmount;
		} else {
			this.makedWorkAmount = makedWorkAmount;
		}
	}

	public String getMakedWorkAmount() {
		return (makedWorkAmount != null)?makedWorkAmount:makedWorkAmount;
	}

	public void setThisWorkAmount(String thisWorkAmount) {
		if(thisWorkAmount != null) {
			this.thisWorkAmount = thisWorkAmount;
		} else {
			this.thisWorkAmount = thisWorkAmount;
		}
	}

	public String getThisWorkAmount() {
		return (thisWorkAmount != null)?thisWorkAmount:thisWorkAmount;
	}

	public void setMainId(String mainId) {
		if(mainId != null) {
			this.mainId = mainId.trim();
		} else {
			this.mainId = mainId;
		}
	}

	public String getMainId() {
		return (mainId != null)?mainId.trim():mainId;
	}

	public void setResidualWorkAmount(String residualWorkAmount) {
		if(residualWorkAmount != null) {
			this.residualWorkAmount = residualWorkAmount;
		} else {
			this.residualWorkAmount = residualWorkAmount;
		}
	}

	public String getResidualWorkAmount() {
		return (residualWorkAmount != null)?residualWorkAmount:residualWorkAmount;
	}


	/**
	 * A null or non-RWorkDoneSub argument yields false through instanceof, while a subclass
	 * instance passes and is judged on these fields alone. The raw fields, not the trimming
	 * getters, are then compared pair by pair, with null matching only null.
	 */
	public boolean equals(Object o) {
		if (!(o instanceof RWorkDoneSub)) {
		return false;
		}
		RWorkDoneSub rhs = (RWorkDoneSub) o;
		return new EqualsBuilder().append(this.id, rhs.id)
			.append(this.orderNo, rhs.orderNo)
			.append(this.remark, rhs.remark)
			.append(this.regStaffId, rhs.regStaffId)
			.append(this.regStaffName, rhs.regStaffName)
			.append(this.regDate, rhs.regDate)
			.append(this.memberCode, rhs.memberCode)
			.append(this.projectId, rhs.projectId)
			.append(this.planId, rhs.planId)
			.append(this.subentryName, rhs.subentryName)
			.append(this.munit, rhs.munit)
			.append(this.workAmount, rhs.workAmount)
			.append(this.makedWorkAmount, rhs.makedWorkAmount)
			.append(this.thisWorkAmount, rhs.thisWorkAmount)
			.append(this.mainId, rhs.mainId)
			.append(this.residualWorkAmount, rhs.residualWorkAmount)
			.isEquals();
	}

	public int hashCode() {
		// Both seeds must stay non-zero and odd, since HashCodeBuilder rejects other values. The
		// fields appended here must match those in equals so that equal objects hash alike.
		return new HashCodeBuilder(-82280557, -700257973).append(this.id)
			.append(this.orderNo)
			.append(this.remark)
			.append(this.regStaffId)
			.append(this.regStaffName)
			.append(this.regDate)
			.append(this.memberCode)
			.append(this.projectId)
			.append(this.planId)
			.append(this.subentryName)
			.append(this.munit)
			.append(this.workAmount)
			.append(this.makedWorkAmount)
			.append(this.thisWorkAmount)
			.append(this.mainId)
			.append(this.residualWorkAmount)
			.toHashCode();
	}

	public String toString() {
		// Uses ToStringBuilder's default style and lists the same sixteen fields straight from
		// storage; the three fields declared last are left out.
		return new ToStringBuilder(this).append("id", this.id)
			.append("orderNo", this.orderNo)
			.append("remark", this.remark)
			.append("regStaffId", this.regStaffId)
			.append("regStaffName", this.regStaffName)
			.append("regDate", this.regDate)
			.append("memberCode", this.memberCode)
			.append("projectId", this.projectId)
			.append("planId", this.planId)
			.append("subentryName", this.subentryName)
			.append("munit", this.munit)
			.append("workAmount", this.workAmount)
			.append("makedWorkAmount", this.makedWorkAmount)
			.append("thisWorkAmount", this.thisWorkAmount)
			.append("mainId", this.mainId)
			.append("residualWorkAmount", this.residualWorkAmount)
			.toString();
	}

	/**
	 * Plain accessors: these three fields get no trimming, unlike those handled by the earlier
	 * setters.
	 */
	public String getWorkAddress() {
		return workAddress;
	}

	public void setWorkAddress(String workAddress) {
		this.workAddress = workAddress;
	}

	public String getCanUpdated() {
		return canUpdated;
	}

	public void setCanUpdated(String canUpdated) {
		this.canUpdated = canUpdated;
	}

	public String getCanUpdatedInfo() {
		return canUpdatedInfo;
	}

	public void setCanUpdatedInfo(String canUpdatedInfo) {
		this.canUpdatedInfo = canUpdatedInfo;
	}
}
