/*
 * A mutable bean that extends BaseModel and carries one record's identifiers, registration data,
 * free-text, numeric and date slots, review, evaluation and handling data, plus two attachment
 * lists. Callers fill it through setters and read it through getters, and no member calls another,
 * so setters can run in any order. Most string setters trim non-null input and the matching
 * getters trim again, while the date strings, numbers and several other groups are kept as given.
 * equals, hashCode and toString all work over one fixed subset of 48 of the 57 declared fields,
 * read directly rather than through the getters.
 */
package com.velvenor.manageproject.entity;

import com.velvenor.manageproject.base.BaseModel;

import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Equality is by value, so two distinct instances with the same compared fields are equal. Because
 * equals and hashCode read mutable fields, an instance whose compared fields change after it goes
 * into a HashSet, or becomes a HashMap key, will no longer be found there.
 */
public class sBusinessConfigRecord extends BaseModel
{
    /**
     * Set through setId, the value is trimmed and null stays null. It is the first value fed to
     * equals, hashCode and toString, but every other compared field also counts, so two objects
     * with the same id can still be unequal.
     */
    protected String id;

    /**
     * A boxed Long, so it may be null; it is stored and returned exactly as given.
     */
    protected Long orderNo;

    protected String remark;

    protected String regStaffId;

    protected String regStaffName;

    /**
     * Unlike the other registration strings, this one is never trimmed, so surrounding spaces are
     * stored, returned and compared as they are.
     */
    protected String regDate;

    protected String memberCode;

    protected String memberName;

    protected String regDeptCode;

    protected String regDeptName;

    protected String regAddressName;

    /**
     * Latitude and longitude are held as trimmed text. Nothing here parses them or checks a range,
     * so any string is accepted.
     */
    protected String regAddressLatitude;

    protected String regAddressLongitude;

    /**
     * Trimmed and compared in equals, while its companion dictFlagName is a plain field left out
     * of equals, hashCode and toString.
     */
    protected String dictFlag;

    /**
     * A plain, untrimmed field that takes no part in equals, hashCode or toString, so two records
     * that differ only here compare equal.
     */
    protected String titleColor;

    protected String recordCode;

    protected String recordText;

    protected String pid;

    protected String orgCode;

    protected String mainContent;

    /**
     * textField1 to textField3 are trimmed and compared. textField4 to textField6 further down are
     * plain accessors outside equals, hashCode and toString.
     */
    protected String textField1;

    protected String textField2;

    protected String textField3;

    protected String textField4;

    protected String textField5;

    protected String textField6;

    /**
     * The long-text slots are trimmed like the short ones, so leading and trailing whitespace of
     * large content is also removed on both set and get.
     */
    protected String blobText1;

    protected String blobText2;

    protected String blobText3;

    /**
     * Boxed Doubles that may be null. EqualsBuilder compares them with Double.equals, so NaN
     * matches NaN, while 0.0 and -0.0 do not match.
     */
    protected Double numField1;

    protected Double numField2;

    protected Double numField3;

    /**
     * The date slots are plain strings that are never trimmed or parsed, so any text format is
     * accepted.
     */
    protected String dateField1;

    protected String dateField2;

    protected String dateField3;

    protected String projectId;

    protected String mainId;

    /**
     * Trimmed before storage; a status set as " A " is stored as "A" and compares equal to a
     * record set with "A".
     */
    protected String dataStatus;

    /**
     * In the check group, staff id and name are trimmed, while checkDate is stored as given.
     */
    protected String checkStaffId;

    protected String checkStaffName;

    protected String checkDate;

    /**
     * Display text paired with dictFlag. It is not trimmed and not compared.
     */
    protected String dictFlagName;
    //评价状态
    protected String evaStatus;
    /**
     * The evaluation fields use plain accessors with no trimming, yet all of them take part in
     * equals, hashCode and toString, so whitespace differences here make records unequal.
     */
    protected String evaStatusName;
    /**
     * A boxed Float that may be null. It is compared with Float.equals, with the same NaN and
     * signed-zero behaviour as the Double slots.
     */
    protected Float resultScore;
    protected String resultDescEvalu;
    protected String resultStaffId;
    protected String resultStaffName;
    protected String resultDate;

    /**
     * The handling fields are stored untrimmed and are all compared in equals and included in
     * hashCode and toString.
     */
    protected String ifDealed;
    protected String dealedStaffId;
    protected String dealedStaffName;
    protected String dealedDate;

    /**
     * Both lists are held by reference and are not compared, hashed or printed, so records with
     * different attachments can still be equal.
     */
    protected List<DdProjectSdefpropData> fileList;
    protected List<DdProjectSdefpropData> imageList;

    /**
     * This pair is plain, untrimmed and outside equals, hashCode and toString.
     */
    protected String canUpdated;
    protected String canUpdatedInfo;

    /**
     * textField4 to textField6 return the stored value unchanged, with no trim, unlike textField1
     * to textField3.
     */
    public String getTextField4() {
        return textField4;
    }

    public void setTextField4(String textField4) {
        this.textField4 = textField4;
    }

    public String getTextField5() {
        return textField5;
    }

    public void setTextField5(String textField5) {
        this.textField5 = textField5;
    }

    public String getTextField6() {
        return textField6;
    }

    public void setTextField6(String textField6) {
        this.textField6 = textField6;
    }

    /**
     * Returns the value as set, with no trim.
     */
    public String getDictFlagName() {
        return dictFlagName;
    }

    public void setDictFlagName(String dictFlagName) {
        this.dictFlagName = dictFlagName;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    /**
     * The canUpdated pair is stored and returned verbatim; null passes through.
     */
    public String getCanUpdatedInfo() {
        return canUpdatedInfo;
    }

    public void setCanUpdatedInfo(String canUpdatedInfo) {
        this.canUpdatedInfo = canUpdatedInfo;
    }

    public String getCanUpdated() {
        return canUpdated;
    }

    public void setCanUpdated(String canUpdated) {
        this.canUpdated = canUpdated;
    }

    /**
     * The dealed accessors store and return values verbatim; only the name, date and id among them
     * are compared, along with ifDealed.
     */
    public String getDealedStaffName() {
        return dealedStaffName;
    }

    public void setDealedStaffName(String dealedStaffName) {
        this.dealedStaffName = dealedStaffName;
    }

    public String getDealedDate() {
        return dealedDate;
    }

    public void setDealedDate(String dealedDate) {
        this.dealedDate = dealedDate;
    }

    public String getIfDealed() {
        return ifDealed;
    }

    public void setIfDealed(String ifDealed) {
        this.ifDealed = ifDealed;
    }

    public String getDealedStaffId() {
        return dealedStaffId;
    }

    public void setDealedStaffId(String dealedStaffId) {
        this.dealedStaffId = dealedStaffId;
    }

    /**
     * Returns the same list object the setter received, so edits made through it change this
     * record. It is null until a list is set.
     */
    public List<DdProjectSdefpropData> getFileList() {
        return fileList;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list are visible
     * here.
     */
    public void setFileList(List<DdProjectSdefpropData> fileList) {
        this.fileList = fileList;
    }

    public List<DdProjectSdefpropData> getImageList() {
        return imageList;
    }

    public void setImageList(List<DdProjectSdefpropData> imageList) {
        this.imageList = imageList;
    }

    /**
     * The null check is needed because calling trim on null would throw a NullPointerException.
     * Null is stored as null, not turned into an empty string. For example, setId("  A1 ") stores
     * "A1", and setId("   ") stores "".
     */
    public void setId(String id)
    {
        if (id != null)
        {
            this.id = id.trim();
        }
        else
        {
            this.id = id;
        }
    }

    /**
     * Trims again on read, so a value written straight into the protected field by a subclass or
     * same-package code is still returned trimmed. The field itself keeps the untrimmed value, and
     * equals, which reads the field, sees it that way.
     */
    public String getId()
    {
        return id != null ? id.trim() : id;
    }

    /**
     * Both branches assign the argument unchanged, so null and non-null values are stored as
     * passed.
     */
    public void setOrderNo(Long orderNo)
    {
        if (orderNo != null)
        {
            this.orderNo = orderNo;
        }
        else
        {
            this.orderNo = orderNo;
        }
    }

    /**
     * Both arms of the conditional yield the field itself, so the stored Long, or null, comes back
     * unchanged.
     */
    public Long getOrderNo()
    {
        return orderNo != null ? orderNo : orderNo;
    }

    /**
     * String.trim removes only leading and trailing characters up to the space character, so inner
     * spacing survives: " a  b " becomes "a  b". An all-space remark becomes "", not null.
     */
    public void setRemark(String remark)
    {
        if (remark != null)
        {
            this.remark = remark.trim();
        }
        else
        {
            this.remark = remark;
        }
    }

    /**
     * Trimming here is idempotent for values set through setRemark, since they were trimmed
     * already.
     */
    public String getRemark()
    {
        return remark != null ? remark.trim() : remark;
    }

    public void setRegStaffId(String regStaffId)
    {
        if (regStaffId != null)
        {
            this.regStaffId = regStaffId.trim();
        }
        else
        {
            this.regStaffId = regStaffId;
        }
    }

    public String getRegStaffId()
    {
        return regStaffId != null ? regStaffId.trim() : regStaffId;
    }

    public void setRegStaffName(String regStaffName)
    {
        if (regStaffName != null)
        {
            this.regStaffName = regStaffName.trim();
        }
        else
        {
            this.regStaffName = regStaffName;
        }
    }

    public String getRegStaffName()
    {
        return regStaffName != null ? regStaffName.trim() : regStaffName;
    }

    /**
     * Both branches store the argument as given; no trim is applied, unlike the neighbouring staff
     * fields.
     */
    public void setRegDate(String regDate)
    {
        if (regDate != null)
        {
            this.regDate = regDate;
        }
        else
        {
            this.regDate = regDate;
        }
    }

    public String getRegDate()
    {
        return regDate != null ? regDate : regDate;
    }

    public void setMemberCode(String memberCode)
    {
        if (memberCode != null)
        {
            this.memberCode = memberCode.trim();
        }
        else
        {
            this.memberCode = memberCode;
        }
    }

    public String getMemberCode()
    {
        return memberCode != null ? memberCode.trim() : memberCode;
    }

    public void setMemberName(String memberName)
    {
        if (memberName != null)
        {
            this.memberName = memberName.trim();
        }
        else
        {
            this.memberName = memberName;
        }
    }

    public String getMemberName()
    {
        return memberName != null ? memberName.trim() : memberName;
    }

    public void setRegDeptCode(String regDeptCode)
    {
        if (regDeptCode != null)
        {
            this.regDeptCode = regDeptCode.trim();
        }
        else
        {
            this.regDeptCode = regDeptCode;
        }
    }

    public String getRegDeptCode()
    {
        return regDeptCode != null ? regDeptCode.trim() : regDeptCode;
    }

    public void setRegDeptName(String regDeptName)
    {
        if (regDeptName != null)
        {
            this.regDeptName = regDeptName.trim();
        }
        else
        {
            this.regDeptName = regDeptName;
        }
    }

    public String getRegDeptName()
    {
        return regDeptName != null ? regDeptName.trim() : regDeptName;
    }

    public void setRegAddressName(String regAddressName)
    {
        if (regAddressName != null)
        {
            this.regAddressName = regAddressName.trim();
        }
        else
        {
            this.regAddressName = regAddressName;
        }
    }

    public String getRegAddressName()
    {
        return regAddressName != null ? regAddressName.trim() : regAddressName;
    }

    /**
     * Trimmed like the other address text, so " 31.2 " is stored as "31.2". No numeric conversion
     * takes place.
     */
    public void setRegAddressLatitude(String regAddressLatitude)
    {
        if (regAddressLatitude != null)
        {
            this.regAddressLatitude = regAddressLatitude.trim();
        }
        else
        {
            this.regAddressLatitude = regAddressLatitude;
        }
    }

    public String getRegAddressLatitude()
    {
        return regAddressLatitude != null ? regAddressLatitude.trim() : regAddressLatitude;
    }

    public void setRegAddressLongitude(String regAddressLongitude)
    {
        if (regAddressLongitude != null)
        {
            this.regAddressLongitude = regAddressLongitude.trim();
        }
        else
        {
            this.regAddressLongitude = regAddressLongitude;
        }
    }

    public String getRegAddressLongitude()
    {
        return regAddressLongitude != null ? regAddressLongitude.trim() : regAddressLongitude;
    }

    /**
     * Trimmed on set, so the comparison in equals sees the value without surrounding whitespace.
     */
    public void setDictFlag(String dictFlag)
    {
        if (dictFlag != null)
        {
            this.dictFlag = dictFlag.trim();
        }
        else
        {
            this.dictFlag = dictFlag;
        }
    }

    public String getDictFlag()
    {
        return dictFlag != null ? dictFlag.trim() : dictFlag;
    }

    public void setRecordCode(String recordCode)
    {
        if (recordCode != null)
        {
            this.recordCode = recordCode.trim();
        }
        else
        {
            this.recordCode = recordCode;
        }
    }

    public String getRecordCode()
    {
        return recordCode != null ? recordCode.trim() : recordCode;
    }

    public void setRecordText(String recordText)
    {
        if (recordText != null)
        {
            this.recordText = recordText.trim();
        }
        else
        {
            this.recordText = recordText;
        }
    }

    public String getRecordText()
    {
        return recordText != null ? recordText.trim() : recordText;
    }

    public void setPid(String pid)
    {
        if (pid != null)
        {
            this.pid = pid.trim();
        }
        else
        {
            this.pid = pid;
        }
    }

    public String getPid()
    {
        return pid != null ? pid.trim() : pid;
    }

    public void setOrgCode(String orgCode)
    {
        if (orgCode != null)
        {
            this.orgCode = orgCode.trim();
        }
        else
        {
            this.orgCode = orgCode;
        }
    }

    public String getOrgCode()
    {
        return orgCode != null ? orgCode.trim() : orgCode;
    }

    public void setMainContent(String mainContent)
    {
        if (mainContent != null)
        {
            this.mainContent = mainContent.trim();
        }
        else
        {
            this.mainContent = mainContent;
        }
    }

    public String getMainContent()
    {
        return mainContent != null ? mainContent.trim() : mainContent;
    }

    public void setTextField1(String textField1)
    {
        if (textField1 != null)
        {
            this.textField1 = textField1.trim();
        }
        else
        {
            this.textField1 = textField1;
        }
    }

    public String getTextField1()
    {
        return textField1 != null ? textField1.trim() : textField1;
    }

    public void setTextField2(String textField2)
    {
        if (textField2 != null)
        {
            this.textField2 = textField2.trim();
        }
        else
        {
            this.textField2 = textField2;
        }
    }

    public String getTextField2()
    {
        return textField2 != null ? textField2.trim() : textField2;
    }

    public void setTextField3(String textField3)
    {
        if (textField3 != null)
        {
            this.textField3 = textField3.trim();
        }
        else
        {
            this.textField3 = textField3;
        }
    }

    public String getTextField3()
    {
        return textField3 != null ? textField3.trim() : textField3;
    }

    /**
     * Trims the whole content, which also drops trailing newlines from multi-line text.
     */
    public void setBlobText1(String blobText1)
    {
        if (blobText1 != null)
        {
            this.blobText1 = blobText1.trim();
        }
        else
        {
            this.blobText1 = blobText1;
        }
    }

    public String getBlobText1()
    {
        return blobText1 != null ? blobText1.trim() : blobText1;
    }

    public void setBlobText2(String blobText2)
    {
        if (blobText2 != null)
        {
            this.blobText2 = blobText2.trim();
        }
        else
        {
            this.blobText2 = blobText2;
        }
    }

    public String getBlobText2()
    {
        return blobText2 != null ? blobText2.trim() : blobText2;
    }

    public void setBlobText3(String blobText3)
    {
        if (blobText3 != null)
        {
            this.blobText3 = blobText3.trim();
        }
        else
        {
            this.blobText3 = blobText3;
        }
    }

    public String getBlobText3()
    {
        return blobText3 != null ? blobText3.trim() : blobText3;
    }

    /**
     * Both branches store the value unchanged, null included.
     */
    public void setNumField1(Double numField1)
    {
        if (numField1 != null)
        {
            this.numField1 = numField1;
        }
        else
        {
            this.numField1 = numField1;
        }
    }

    public Double getNumField1()
    {
        return numField1 != null ? numField1 : numField1;
    }

    public void setNumField2(Double numField2)
    {
        if (numField2 != null)
        {
            this.numField2 = numField2;
        }
        else
        {
            this.numField2 = numField2;
        }
    }

    public Double getNumField2()
    {
        return numField2 != null ? numField2 : numField2;
    }

    public void setNumField3(Double numField3)
    {
        if (numField3 != null)
        {
            this.numField3 = numField3;
        }
        else
        {
            this.numField3 = numField3;
        }
    }

    public Double getNumField3()
    {
        return numField3 != null ? numField3 : numField3;
    }

    /**
     * Stored as given in both branches, with no trimming or format check.
     */
    public void setDateField1(String dateField1)
    {
        if (dateField1 != null)
        {
            this.dateField1 = dateField1;
        }
        else
        {
            this.dateField1 = dateField1;
        }
    }

    public String getDateField1()
    {
        return dateField1 != null ? dateField1 : dateField1;
    }

    public void setDateField2(String dateField2)
    {
        if (dateField2 != null)
        {
            this.dateField2 = dateField2;
        }
        else
        {
            this.dateField2 = dateField2;
        }
    }

    public String getDateField2()
    {
        return dateField2 != null ? dateField2 : dateField2;
    }

    public void setDateField3(String dateField3)
    {
        if (dateField3 != null)
        {
            this.dateField3 = dateField3;
        }
        else
        {
            this.dateField3 = dateField3;
        }
    }

    public String getDateField3()
    {
        return dateField3 != null ? dateField3 : dateField3;
    }

    public void setProjectId(String projectId)
    {
        if (projectId != null)
        {
            this.projectId = projectId.trim();
        }
        else
        {
            this.projectId = projectId;
        }
    }

    public String getProjectId()
    {
        return projectId != null ? projectId.trim() : projectId;
    }

    public void setMainId(String mainId)
    {
        if (mainId != null)
        {
            this.mainId = mainId.trim();
        }
        else
        {
            this.mainId = mainId;
        }
    }

    public String getMainId()
    {
        return mainId != null ? mainId.trim() : mainId;
    }

    /**
     * Null passes through untouched; any other value is trimmed before storage.
     */
    public void setDataStatus(String dataStatus)
    {
        if (dataStatus != null)
        {
            this.dataStatus = dataStatus.trim();
        }
        else
        {
            this.dataStatus = dataStatus;
        }
    }

    public String getDataStatus()
    {
        return dataStatus != null ? dataStatus.trim() : dataStatus;
    }

    public void setCheckStaffId(String checkStaffId)
    {
        if (checkStaffId != null)
        {
            this.checkStaffId = checkStaffId.trim();
        }
        else
        {
            this.checkStaffId = checkStaffId;
        }
    }

    public String getCheckStaffId()
    {
        return checkStaffId != null ? checkStaffId.trim() : checkStaffId;
    }

    public void setCheckStaffName(String checkStaffName)
    {
        if (checkStaffName != null)
        {
            this.checkStaffName = checkStaffName.trim();
        }
        else
        {
            this.checkStaffName = checkStaffName;
        }
    }

    public String getCheckStaffName()
    {
        return checkStaffName != null ? checkStaffName.trim() : checkStaffName;
    }

    /**
     * Stored verbatim in both branches, so surrounding spaces are kept and compared.
     */
    public void setCheckDate(String checkDate)
    {
        if (checkDate != null)
        {
            this.checkDate = checkDate;
        }
        else
        {
            this.checkDate = checkDate;
        }
    }

    public String getCheckDate()
    {
        return checkDate != null ? checkDate : checkDate;
    }

    /**
     * Stored as given with no trim, unlike dataStatus, so " A " and "A" make records unequal here.
     */
    public void setEvaStatus(String evaStatus) {
        this.evaStatus = evaStatus;
    }

    public String getEvaStatus() {
        return evaStatus;
    }

    public void setEvaStatusName(String evaStatusName) {
        this.evaStatusName = evaStatusName;
    }

    public String getEvaStatusName() {
        return evaStatusName;
    }

    /**
     * Stores the boxed value directly; null is allowed and compares equal only to another null.
     */
    public void setResultScore(Float resultScore) {
        this.resultScore = resultScore;
    }

    public Float getResultScore() {
        return resultScore;
    }

    public void setResultDescEvalu(String resultDescEvalu) {
        this.resultDescEvalu = resultDescEvalu;
    }

    public String getResultDescEvalu() {
        return resultDescEvalu;
    }

    public void setResultStaffId(String resultStaffId) {
        this.resultStaffId = resultStaffId;
    }

    public String getResultStaffId() {
        return resultStaffId;
    }

    public void setResultStaffName(String resultStaffName) {
        this.resultStaffName = resultStaffName;
    }

    public String getResultStaffName() {
        return resultStaffName;
    }

    public void setResultDate(String resultDate) {
        this.resultDate = resultDate;
    }

    public String getResultDate() {
        return resultDate;
    }

    /**
     * Compares the 48 listed fields by value and ignores textField4 to textField6, dictFlagName,
     * titleColor, canUpdated, canUpdatedInfo and both lists. No superclass state is consulted.
     */
    @Override
    public boolean equals(Object object)
    {
        // instanceof is false for null, so equals(null) returns false with no exception. Instances
        // of subclasses pass this test.
        if (!(object instanceof sBusinessConfigRecord))
        {
            return false;
        }

        sBusinessConfigRecord rhs = (sBusinessConfigRecord) object;
        // Fields are read directly, not through the trimming getters. EqualsBuilder skips the
        // remaining comparisons once one pair differs, and it treats two nulls as equal but a null
        // and a non-null as unequal.
        return new EqualsBuilder().append(this.id, rhs.id)
                .append(this.orderNo, rhs.orderNo)
                .append(this.remark, rhs.remark)
                .append(this.regStaffId, rhs.regStaffId)
                .append(this.regStaffName, rhs.regStaffName)
                .append(this.regDate, rhs.regDate)
                .append(this.memberCode, rhs.memberCode)
                .append(this.memberName, rhs.memberName)
                .append(this.regDeptCode, rhs.regDeptCode)
                .append(this.regDeptName, rhs.regDeptName)
                .append(this.regAddressName, rhs.regAddressName)
                .append(this.regAddressLatitude, rhs.regAddressLatitude)
                .append(this.regAddressLongitude, rhs.regAddressLongitude)
                .append(this.dictFlag, rhs.dictFlag)
                .append(this.recordCode, rhs.recordCode)
                .append(this.recordText, rhs.recordText)
                .append(this.pid, rhs.pid)
                .append(this.orgCode, rhs.orgCode)
                .append(this.mainContent, rhs.mainContent)
                .append(this.textField1, rhs.textField1)
                .append(this.textField2, rhs.textField2)
                .append(this.textField3, rhs.textField3)
                .append(this.blobText1, rhs.blobText1)
                .append(this.blobText2, rhs.blobText2)
                .append(this.blobText3, rhs.blobText3)
                .append(this.numField1, rhs.numField1)
                .append(this.numField2, rhs.numField2)
                .append(this.numField3, rhs.numField3)
                .append(this.dateField1, rhs.dateField1)
                .append(this.dateField2, rhs.dateField2)
                .append(this.dateField3, rhs.dateField3)
                .append(this.projectId, rhs.projectId)
                .append(this.mainId, rhs.mainId)
                .append(this.dataStatus, rhs.dataStatus)
                .append(this.checkStaffId, rhs.checkStaffId)
                .append(this.checkStaffName, rhs.checkStaffName)
                .append(this.checkDate, rhs.checkDate)
                .append(this.evaStatus, rhs.evaStatus)
                .append(this.evaStatusName, rhs.evaStatusName)
                .append(this.resultScore, rhs.resultScore)
                .append(this.resultDescEvalu, rhs.resultDescEvalu)
                .append(this.resultStaffId, rhs.resultStaffId)
                .append(this.resultStaffName, rhs.resultStaffName)
                .append(this.resultDate, rhs.resultDate)
                .append(this.ifDealed, rhs.ifDealed)
                .append(this.dealedStaffId,rhs.dealedStaffId)
                .append(this.dealedStaffName,rhs.dealedStaffName)
                .append(this.dealedDate,rhs.dealedDate)
                .isEquals();
    }

    /**
     * Hashes exactly the fields that equals compares, so equal records get equal hash codes. A
     * field added to or removed from one of the two methods must be changed in the other as well.
     */
    @Override
    public int hashCode()
    {
        // HashCodeBuilder throws IllegalArgumentException if either seed is zero or even, so any
        // replacement seeds must stay odd and non-zero. Reordering the appends changes the
        // resulting values, though not their consistency with equals.
        return new HashCodeBuilder(-82280557, -700257973).append(this.id).append(this.orderNo)
                .append(this.remark)
                .append(this.regStaffId)
                .append(this.regStaffName)
                .append(this.regDate)
                .append(this.memberCode)
                .append(this.memberName)
                .append(this.regDeptCode)
                .append(this.regDeptName)
                .append(this.regAddressName)
                .append(this.regAddressLatitude)
                .append(this.regAddressLongitude)
                .append(this.dictFlag)
                .append(this.recordCode)
                .append(this.recordText)
                .append(this.pid)
                .append(this.orgCode)
                .append(this.mainContent)
                .append(this.textField1)
                .append(this.textField2)
                .append(this.textField3)
                .append(this.blobText1)
                .append(this.blobText2)
                .append(this.blobText3)
                .append(this.numField1)
                .append(this.numField2)
                .append(this.numField3)
                .append(this.dateField1)
                .append(this.dateField2)
                .append(this.dateField3)
                .append(this.projectId)
                .append(this.mainId)
                .append(this.dataStatus)
                .append(this.checkStaffId)
                .append(this.checkStaffName)
                .append(this.checkDate)
                .append(this.evaStatus)
                .append(this.evaStatusName)
                .append(this.resultScore)
                .append(this.resultDescEvalu)
                .append(this.resultStaffId)
                .append(this.resultStaffName)
                .append(this.resultDate)
                .append(this.ifDealed)
                .append(this.dealedStaffId)
                .append(this.dealedStaffName)
                .append(this.dealedDate)
                .toHashCode();
    }

    /**
     * Uses ToStringBuilder's default style: the class name, an identity hash and name=value pairs
     * in brackets. Null fields print as <null>.
     */
    @Override
    public String toString()
    {
        // Prints the same 48 fields as equals, in the same order and from the raw fields; the
        // lists and other uncompared fields do not appear. A record with only id "A1" set shows
        // id=A1 followed by orderNo=<null> and so on.
        return new ToStringBuilder(this).append("id", this.id)
                .append("orderNo", this.orderNo)
                .append("remark", this.remark)
                .append("regStaffId", this.regStaffId)
                .append("regStaffName", this.regStaffName)
                .append("regDate", this.regDate)
                .append("memberCode", this.memberCode)
                .append("memberName", this.memberName)
                .append("regDeptCode", this.regDeptCode)
                .append("regDeptName", this.regDeptName)
                .append("regAddressName", this.regAddressName)
                .append("regAddressLatitude", this.regAddressLatitude)
                .append("regAddressLongitude", this.regAddressLongitude)
                .append("dictFlag", this.dictFlag)
                .append("recordCode", this.recordCode)
                .append("recordText", this.recordText)
                .append("pid", this.pid)
                .append("orgCode", this.orgCode)
                .append("mainContent", this.mainContent)
                .append("textField1", this.textField1)
                .append("textField2", this.textField2)
                .append("textField3", this.textField3)
                .append("blobText1", this.blobText1)
                .append("blobText2", this.blobText2)
                .append("blobText3", this.blobText3)
                .append("numField1", this.numField1)
                .append("numField2", this.numField2)
                .append("numField3", this.numField3)
                .append("dateField1", this.dateField1)
                .append("dateField2", this.dateField2)
                .append("dateField3", this.dateField3)
                .append("projectId", this.projectId)
                .append("mainId", this.mainId)
                .append("dataStatus", this.dataStatus)
                .append("checkStaffId", this.checkStaffId)
                .append("checkStaffName", this.checkStaffName)
                .append("checkDate", this.checkDate)
                .append("evaStatus",this.evaStatus)
                .append("evaStatusName",this.evaStatusName)
                .append("resultScore",this.resultScore)
                .append("resultDescEvalu",this.resultDescEvalu)
                .append("resultStaffId",this.resultStaffId)
                .append("resultStaffName",this.resultStaffName)
                .append("resultDate",this.resultDate)
                .append("ifDealed", this.ifDealed)
                .append("dealedStaffId",this.dealedStaffId)
                .append("dealedStaffName",this.dealedStaffName)
                .append("dealedDate",this.dealedDate)
                .toString();
    }
}
