/*
 * Carries one stage record: text about the work place and the day's work, registration and scoring
 * data, and three attached lists of images, supplies and completed-work rows. Every accessor is a
 * plain field read or write with no trimming or null handling, and the class declares no equals,
 * hashCode or toString of its own.
 */
package com.velvenor.manageproject.entity;

import com.velvenor.manageproject.base.BaseModel;

import java.util.ArrayList;

public class StageRecord extends BaseModel{
	protected String id;  // 明细ID
	protected String mainId;  // 主表ID
	protected String workAddress;  // 施工部位
	protected String workInfo;  // 当日施工情况
	/**
	 * The setter stores the given list itself, not a copy, so the caller and this record share it
	 * and edits from either side are visible to both. The same holds for sonList and workDoneList.
	 */
	protected ArrayList<DdProjectSdefpropData> imageList;  // 图片视频
	protected Long orderNo;  // 排序号
	protected String remark;  // 备注
	protected String regStaffId;  // 登记人主键
	protected String regStaffName;  // 登记人名称
	protected String regDate;  // 登记日期
	protected String canUpdated;
	protected String canUpdatedInfo;
	/**
	 * Held as text; nothing in this class parses or validates it.
	 */
	protected String workedInfo;  // 已完成工程量
	protected ArrayList<MaterialSupply> sonList;
	protected String memberCode;  // 人员编码
	/**
	 * The score and its date are text as well, so ordering or comparing them is left to callers.
	 */
	protected String resultScore;  // 结果评分
	protected String resultDate;  // 评分日期
	protected String resultDescEvalu;  // 评价结果描述
	protected String resultStaffId;  // 评分人主键
	protected String resultStaffName;  // 评分人名称
	/**
	 * Stored as a string and passed through unchanged, like every other field here.
	 */
	protected String personNum;
	protected ArrayList<rWorkDone> workDoneList;
	/**
	 * Returns the stored list, or null if none was set; nothing creates the list lazily, so
	 * callers must check before iterating.
	 */
	public ArrayList<DdProjectSdefpropData> getImageList() {
		return imageList;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMainId() {
		return mainId;
	}

	public void setMainId(String mainId) {
		this.mainId = mainId;
	}

	public String getWorkAddress() {
		return workAddress;
	}

	public void setWorkAddress(String workAddress) {
		this.workAddress = workAddress;
	}

	public String getWorkInfo() {
		return workInfo;
	}

	public void setWorkInfo(String workInfo) {
		this.workInfo = workInfo;
	}

	public void setImageList(ArrayList<DdProjectSdefpropData> imageList) {
		this.imageList = imageList;
	}

	public Long getOrderNo() {
		return orderNo;
	}

	/**
	 * The boxed Long allows null, which a caller unboxing it to long would turn into a
	 * NullPointerException.
	 */
	public void setOrderNo(Long orderNo) {
		this.orderNo = orderNo;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getRegStaffId() {
		return regStaffId;
	}

	public void setRegStaffId(String regStaffId) {
		this.regStaffId = regStaffId;
	}

	public String getRegStaffName() {
		return regStaffName;
	}

	public void setRegStaffName(String regStaffName) {
		this.regStaffName = regStaffName;
	}

	public String getRegDate() {
		return regDate;
	}

	public void setRegDate(String regDate) {
		this.regDate = regDate;
	}

	public String getMemberCode() {
		return memberCode;
	}

	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}

	/**
	 * The result setters can be called independently, so a score can exist without a date or
	 * scorer; nothing here ties them together.
	 */
	public void setResultScore(String resultScore) {
		this.resultScore = resultScore;
	}

	public String getResultDate() {
		return resultDate;
	}

	public void setResultDate(String resultDate) {
		this.resultDate = resultDate;
	}

	public String getResultDescEvalu() {
		return resultDescEvalu;
	}

	public void setResultDescEvalu(String resultDescEvalu) {
		this.resultDescEvalu = resultDescEvalu;
	}

	public String getResultStaffId() {
		return resultStaffId;
	}

	public void setResultStaffId(String resultStaffId) {
		this.resultStaffId = resultStaffId;
	}

	public String getResultStaffName() {
		return resultStaffName;
	}

	public void setResultStaffName(String resultStaffName) {
		this.resultStaffName = resultStaffName;
	}

	public String getResultScore() {
		return resultScore;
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

	public String getPersonNum() {
		return personNum;
	}

	public void setPersonNum(String personNum) {
		this.personNum = personNum;
	}

	public String getWorkedInfo() {
		return workedInfo;
	}

	public void setWorkedInfo(String workedInfo) {
		this.workedInfo = workedInfo;
	}

	public ArrayList<MaterialSupply> getSonList() {
		return sonList;
	}

	public void setSonList(ArrayList<MaterialSupply> sonList) {
		this.sonList = sonList;
	}

	public ArrayList<rWorkDone> getWorkDoneList() {
		return workDoneList;
	}

	public void setWorkDoneList(ArrayList<rWorkDone> workDoneList) {
		this.workDoneList = workDoneList;
	}
}
