/*
 * Holds one project record as a mutable bean of mostly string fields, plus a list of child
 * records. The fields cover the parta and partb contact details, the project manager and approver,
 * acceptance and closing state, contract links, stage data and custom fields. Getters and setters
 * only read or assign each field, so dates, fees and flags stay exactly as the caller supplied
 * them. equals, hashCode and toString all walk one fixed subset of 61 fields in the same order, so
 * stage, charge-person, custom-field and child data never affect equality or the printed form. Two
 * helpers build display data: a static list of acceptance filter options, and a progress text
 * built from pmName and stageName.
 */
package com.velvenor.manageproject.entity;

import com.velvenor.manageproject.base.BaseModel;
import com.velvenor.manageproject.base.BaseSelectObject;
import com.velvenor.manageproject.utils.MyStringUtil;

import java.util.ArrayList;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Extends BaseModel, but equals, hashCode and toString below never call the superclass versions,
 * so no BaseModel state takes part in comparison, hashing or printing.
 */
public class RProjectListMain extends BaseModel {

    /**
     * Compared and hashed first, but only as one of 61 compared fields: two objects with the same
     * id and a different remark are unequal.
     */
    protected String id;
    /**
     * Nullable Long; EqualsBuilder treats two nulls as equal but a null and 0L as different, so an
     * unset orderNo does not match an explicit zero.
     */
    protected Long orderNo;
    protected String remark;
    protected String regStaffId;
    protected String regStaffName;
    protected String regDate;
    protected String projectName;//项目名称
    /**
     * Stored as given; nothing here checks that mainprojectId is set when this flag marks a
     * non-main record, or the reverse.
     */
    protected String ifMainRec;//是否主记录
    protected String mainprojectId;
    protected String partaId;//甲方主键
    protected String partaName;//甲方名称
    protected String projectKindCode;//项目类型
    protected String partaLinkName;
    protected String partaLinkPhone;
    protected String partbDeptName;
    protected String partbLinkName;
    protected String partbLinkPhone;

    protected String requireDate;
    /**
     * The T and F codes are the same values offered by getIfAcceptanceList, where an empty code
     * stands for no acceptance filter.
     */
    protected String ifAcceptance;//是否验收 T已验收 F未验收
    protected String dataStatus;
    protected String checkStaffId;
    protected String checkStaffName;
    protected String checkDate;
    protected String pmId;//项目经理主键
    /**
     * Besides its own getter, this field is the source of the "已完成" part of getStageNameDiff, not
     * stageName.
     */
    protected String pmName;//项目经理
    protected String pmDeptCode;//项目经理所属部门CODE
    protected String pmDeptName;//项目经理所属部门名称
    protected String pmappId;//项目审批人主键
    protected String pmappName;//项目审批人名字
    protected String pmappDeptCode;//项目审批人所属部门
    protected String pmappDeptName;//项目审批人所属部门名称
    protected String memberCode;
    protected String sdefpropFlag;
    protected String finishDate;

    /* 负责人 */
    protected String principalCodes;
    protected String principalNames;

    protected String memberName;
    protected String orgunitCode;
    protected String orgunitName;
    protected String partaLinkId;
    protected String partaEmail;
    protected String partbDeptId;
    protected String partbLinkId;
    protected String partbEmail;
    protected String projectKindName;
    protected String projectCode;
    protected String dutyInfo;
    /**
     * Fees are text, not numbers, so equals compares them character by character: "100" and
     * "100.00" make two records unequal even though the amounts match.
     */
    protected String projectPlanfee;
    protected String projectRealfee;
    protected String ifClose;
    protected String closeSetmanId;
    protected String closeSetdate;

    /**
     * Compared as text like every other date field here, so the same day written in two formats
     * makes two records unequal.
     */
    protected String projectSignDate;//签约时间

    protected String relContractId;//项目相关合同
    protected String relContractName;//项目相关合同名称

    /**
     * Declared among the compared fields, but neither this field nor projectLeaveDays appears in
     * equals, hashCode or toString.
     */
    protected String projectStages;//合同阶段
    protected String projectLeaveDays;
    protected String projectFlag;
    protected String ifBegin;//是否开工

    protected String storeId;//计划ID
    protected String tenderOffer;//标书价格
    protected String needProductId;
    protected String needProductDesc;

    /**
     * Example: the third of five signings under one contract holds "3" here and "5" in
     * signDateTotalNum; both are strings, so nothing checks that the first is at most the second,
     * and neither is compared in equals.
     */
    protected String signDateNum;//同一合同中的签订次序
    protected String signDateTotalNum;//同一合同所共有的签订次数

    /**
     * Starts at 0L rather than null, unlike the other object fields, but setRunId can still store
     * null; it is not compared or printed.
     */
    protected Long runId = 0l;
    /**
     * Null until setChild is called, and excluded from equals, hashCode and toString, so two
     * records with different child lists can still be equal.
     */
    protected ArrayList<RProjectChild> child;
    /**
     * Starts at 0L, the same as runId, and is likewise left out of equality and printing.
     */
    protected Long defId = 0l;
    protected String stages;
    protected String districtDesc;
    /**
     * The stage fields from here to chargeManName are not compared; stageName alone feeds the
     * "当前正在进行" part of getStageNameDiff.
     */
    protected String stageId;//阶段主键
    protected String stageCode;//阶段代码
    protected String stageName;//阶段名称
    protected String chargeManId;//项目负责人id
    protected String chargeManName;//项目负责人

    /**
     * Plain stored text with accessors only; it is not used by any logic in this class.
     */
    protected String superUserJob;

    //自定义字段
    protected String tSelfinfo1;
    protected String tSelfinfo2;
    protected String tSelfinfo3;
    protected String tSelfinfo4;
    protected String tSelfinfo5;
    protected String dSelfinfo1;
    protected String dSelfinfo2;
    protected String dSelfinfo3;
    protected String sSelfinfo1;
    protected String sSelfinfo2;
    protected String sSelfinfo3;
    protected String sSelfinfo4;
    protected String sSelfinfo5;
    protected String taSelfinfo1;
    protected String taSelfinfo2;
    protected String taSelfinfo3;
    protected String fSelfinfo1;
    protected String fpSelfinfo1;
    protected String beginWorkDate;//开工日期
    protected String projectAddress;//详细地址

    /**
     * Like the other accessors in this class, these only read or assign the field: nothing is
     * trimmed, validated or converted, so null and empty strings pass through unchanged.
     */
    public String getSignDateTotalNum() {
        return signDateTotalNum;
    }

    public void setSignDateTotalNum(String signDateTotalNum) {
        this.signDateTotalNum = signDateTotalNum;
    }

    /**
     * Returns the signing order exactly as stored; callers that need a number must parse it
     * themselves.
     */
    public String getSignDateNum() {
        return signDateNum;
    }

    public void setSignDateNum(String signDateNum) {
        this.signDateNum = signDateNum;
    }

    public String getNeedProductId() {
        return needProductId;
    }

    public void setNeedProductId(String needProductId) {
        this.needProductId = needProductId;
    }

    public String getNeedProductDesc() {
        return needProductDesc;
    }

    public void setNeedProductDesc(String needProductDesc) {
        this.needProductDesc = needProductDesc;
    }

    public String getTenderOffer() {
        return tenderOffer;
    }

    public void setTenderOffer(String tenderOffer) {
        this.tenderOffer = tenderOffer;
    }

    /**
     * Only the id string is held here; no related object is loaded or checked.
     */
    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getIfBegin() {
        return ifBegin;
    }

    public void setIfBegin(String ifBegin) {
        this.ifBegin = ifBegin;
    }

    /**
     * Reads a field that is declared just below its accessors, which Java allows for instance
     * fields used inside methods.
     */
    public String getFullStageName() {
        return fullStageName;
    }

    public void setFullStageName(String fullStageName) {
        this.fullStageName = fullStageName;
    }

    /**
     * Not among the fields walked by equals, hashCode or toString.
     */
    protected String fullStageName;//全称阶段名称

    public String getBeginWorkDate() {
        return beginWorkDate;
    }

    public void setBeginWorkDate(String beginWorkDate) {
        this.beginWorkDate = beginWorkDate;
    }

    public String getProjectAddress() {
        return projectAddress;
    }

    public void setProjectAddress(String projectAddress) {
        this.projectAddress = projectAddress;
    }

    /**
     * The lowercase letter after "get" follows the field name; any JavaBeans-style mapping derives
     * its property name from this method name, so renaming the method changes the name such a tool
     * sees.
     */
    public String gettSelfinfo1() {
        return tSelfinfo1;
    }

    public void settSelfinfo1(String tSelfinfo1) {
        this.tSelfinfo1 = tSelfinfo1;
    }

    public String gettSelfinfo2() {
        return tSelfinfo2;
    }

    public void settSelfinfo2(String tSelfinfo2) {
        this.tSelfinfo2 = tSelfinfo2;
    }

    public String gettSelfinfo3() {
        return tSelfinfo3;
    }

    public void settSelfinfo3(String tSelfinfo3) {
        this.tSelfinfo3 = tSelfinfo3;
    }

    public String gettSelfinfo4() {
        return tSelfinfo4;
    }

    public void settSelfinfo4(String tSelfinfo4) {
        this.tSelfinfo4 = tSelfinfo4;
    }

    public String gettSelfinfo5() {
        return tSelfinfo5;
    }

    public void settSelfinfo5(String tSelfinfo5) {
        this.tSelfinfo5 = tSelfinfo5;
    }

    /**
     * Stores the text as given, with no date parsing or format check.
     */
    public String getdSelfinfo1() {
        return dSelfinfo1;
    }

    public void setdSelfinfo1(String dSelfinfo1) {
        this.dSelfinfo1 = dSelfinfo1;
    }

    public String getdSelfinfo2() {
        return dSelfinfo2;
    }

    public void setdSelfinfo2(String dSelfinfo2) {
        this.dSelfinfo2 = dSelfinfo2;
    }

    public String getdSelfinfo3() {
        return dSelfinfo3;
    }

    public void setdSelfinfo3(String dSelfinfo3) {
        this.dSelfinfo3 = dSelfinfo3;
    }

    public String getsSelfinfo1() {
        return sSelfinfo1;
    }

    public void setsSelfinfo1(String sSelfinfo1) {
        this.sSelfinfo1 = sSelfinfo1;
    }

    public String getsSelfinfo2() {
        return sSelfinfo2;
    }

    public void setsSelfinfo2(String sSelfinfo2) {
        this.sSelfinfo2 = sSelfinfo2;
    }

    public String getsSelfinfo3() {
        return sSelfinfo3;
    }

    public void setsSelfinfo3(String sSelfinfo3) {
        this.sSelfinfo3 = sSelfinfo3;
    }

    public String getsSelfinfo4() {
        return sSelfinfo4;
    }

    public void setsSelfinfo4(String sSelfinfo4) {
        this.sSelfinfo4 = sSelfinfo4;
    }

    public String getsSelfinfo5() {
        return sSelfinfo5;
    }

    public void setsSelfinfo5(String sSelfinfo5) {
        this.sSelfinfo5 = sSelfinfo5;
    }

    /**
     * The ta-prefixed accessors start with a capital T, unlike the single-letter t, d, s and f
     * ones above, so keep that spelling if a tool maps these by method name.
     */
    public String getTaSelfinfo1() {
        return taSelfinfo1;
    }

    public void setTaSelfinfo1(String taSelfinfo1) {
        this.taSelfinfo1 = taSelfinfo1;
    }

    public String getTaSelfinfo2() {
        return taSelfinfo2;
    }

    public void setTaSelfinfo2(String taSelfinfo2) {
        this.taSelfinfo2 = taSelfinfo2;
    }

    public String getTaSelfinfo3() {
        return taSelfinfo3;
    }

    public void setTaSelfinfo3(String taSelfinfo3) {
        this.taSelfinfo3 = taSelfinfo3;
    }

    public String getfSelfinfo1() {
        return fSelfinfo1;
    }

    public void setfSelfinfo1(String fSelfinfo1) {
        this.fSelfinfo1 = fSelfinfo1;
    }

    /**
     * Last of the custom-field accessors; like the others, it has no effect on equals or hashCode.
     */
    public String getFpSelfinfo1() {
        return fpSelfinfo1;
    }

    public void setFpSelfinfo1(String fpSelfinfo1) {
        this.fpSelfinfo1 = fpSelfinfo1;
    }

    /**
     * Setting stageId does not update stageCode or stageName; callers keep the three stage fields
     * consistent themselves.
     */
    public void setStageId(String stageId) {
        this.stageId = stageId;
    }

    public String getStageId() {
        return stageId;
    }

    public void setStageCode(String stageCode) {
        this.stageCode = stageCode;
    }

    public String getStageCode() {
        return stageCode;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public String getStageName() {
        return stageName;
    }

    public void setChargeManId(String chargeManId) {
        this.chargeManId = chargeManId;
    }

    public String getChargeManId() {
        return chargeManId;
    }

    /**
     * Stores only the name; chargeManId is set separately and nothing links the two.
     */
    public void setChargeManName(String chargeManName) {
        this.chargeManName = chargeManName;
    }

    public String getChargeManName() {
        return chargeManName;
    }

    /**
     * A change here never changes equals or hashCode, because projectStages is left out of both.
     */
    public void setProjectStages(String projectStages) {
        this.projectStages = projectStages;
    }

    public String getProjectStages() {
        return projectStages;
    }

    public void setProjectLeaveDays(String projectLeaveDays) {
        this.projectLeaveDays = projectLeaveDays;
    }

    public String getProjectLeaveDays() {
        return projectLeaveDays;
    }

    /**
     * Builds a new list on every call, so a caller may add to or reorder its copy without
     * affecting later callers.
     */
    public static ArrayList<BaseSelectObject> getIfAcceptanceList() {
        ArrayList<BaseSelectObject> spinnerList = new ArrayList<>();
        // The first option pairs the "全部" label with an empty code, which matches no stored T or F
        // value and so stands for no acceptance filter.
        spinnerList.add(new BaseSelectObject("全部", ""));
        // Codes here must stay in step with the T and F values stored in ifAcceptance for the
        // filter to match any records.
        spinnerList.add(new BaseSelectObject("未验收", "F"));
        spinnerList.add(new BaseSelectObject("已验收", "T"));
        return spinnerList;
    }

    /**
     * Compares the same 61 fields that hashCode hashes, which keeps equal objects at equal hash
     * codes; add or remove a field in both places together.
     */
    @Override
    public boolean equals(final Object object) {
        // instanceof is false for null, so equals(null) returns false without a null check, and a
        // subclass instance can equal a plain instance when the listed fields match.
        if (!(object instanceof RProjectListMain)) {
            return false;
        }
        RProjectListMain rhs = (RProjectListMain) object;
        // EqualsBuilder stops checking after the first mismatch and treats two nulls as equal, so
        // a record whose compared fields are all null equals another such record.
        return new EqualsBuilder()
                .append(this.id, rhs.id)
                .append(this.orderNo, rhs.orderNo)
                .append(this.remark, rhs.remark)
                .append(this.regStaffId, rhs.regStaffId)
                .append(this.regStaffName, rhs.regStaffName)
                .append(this.regDate, rhs.regDate)
                .append(this.projectName, rhs.projectName)
                .append(this.ifMainRec, rhs.ifMainRec)
                .append(this.mainprojectId, rhs.mainprojectId)
                .append(this.partaId, rhs.partaId)
                .append(this.partaName, rhs.partaName)
                .append(this.projectKindCode, rhs.projectKindCode)
                .append(this.partaLinkName, rhs.partaLinkName)
                .append(this.partaLinkPhone, rhs.partaLinkPhone)
                .append(this.partbDeptName, rhs.partbDeptName)
                .append(this.partbLinkName, rhs.partbLinkName)
                .append(this.partbLinkPhone, rhs.partbLinkPhone)
                .append(this.requireDate, rhs.requireDate)
                .append(this.ifAcceptance, rhs.ifAcceptance)
                .append(this.dataStatus, rhs.dataStatus)
                .append(this.checkStaffId, rhs.checkStaffId)
                .append(this.checkStaffName, rhs.checkStaffName)
                .append(this.checkDate, rhs.checkDate)
                .append(this.pmId, rhs.pmId)
                .append(this.pmName, rhs.pmName)
                .append(this.pmDeptCode, rhs.pmDeptCode)
                .append(this.pmDeptName, rhs.pmDeptName)
                .append(this.pmappId, rhs.pmappId)
                .append(this.pmappName, rhs.pmappName)
                .append(this.pmappDeptCode, rhs.pmappDeptCode)
                .append(this.pmappDeptName, rhs.pmappDeptName)
                .append(this.memberCode, rhs.memberCode)
                .append(this.sdefpropFlag, rhs.sdefpropFlag)
                .append(this.finishDate, rhs.finishDate)
                .append(this.principalCodes, rhs.principalCodes)
                .append(this.principalNames, rhs.principalNames)
                .append(this.memberName, rhs.memberName)
                .append(this.orgunitCode, rhs.orgunitCode)
                .append(this.orgunitName, rhs.orgunitName)
                .append(this.partaLinkId, rhs.partaLinkId)
                .append(this.partaEmail, rhs.partaEmail)
                .append(this.partbDeptId, rhs.partbDeptId)
                .append(this.partbLinkId, rhs.partbLinkId)
                .append(this.partbEmail, rhs.partbEmail)
                .append(this.projectKindName, rhs.projectKindName)
                .append(this.projectCode, rhs.projectCode)
                .append(this.dutyInfo, rhs.dutyInfo)
                .append(this.projectPlanfee, rhs.projectPlanfee)
                .append(this.projectRealfee, rhs.projectRealfee)
                .append(this.ifClose, rhs.ifClose)
                .append(this.closeSetmanId, rhs.closeSetmanId)
                .append(this.closeSetdate, rhs.closeSetdate)
                .append(this.projectSignDate, rhs.projectSignDate)
                .append(this.relContractId, rhs.relContractId)
                .append(this.relContractName, rhs.relContractName)
                .append(this.projectFlag, rhs.projectFlag)
                .append(this.ifBegin, rhs.ifBegin)
                .append(this.storeId, rhs.storeId)
                .append(this.tenderOffer, rhs.tenderOffer)
                .append(this.needProductId, rhs.needProductId)
                .append(this.needProductDesc, rhs.needProductDesc)
                .isEquals();
    }

    /**
     * The getters in this block return the stored reference as is; no default is substituted for
     * null.
     */
    public String getCheckDate() {
        return this.checkDate;
    }

    public String getCheckStaffId() {
        return this.checkStaffId;
    }

    public String getCheckStaffName() {
        return this.checkStaffName;
    }

    public String getCloseSetdate() {
        return this.closeSetdate;
    }

    public String getCloseSetmanId() {
        return this.closeSetmanId;
    }

    public String getDataStatus() {
        return this.dataStatus;
    }

    /**
     * Returns 0 for a new object, since the field starts at 0L, unless setDefId stored another
     * value or null.
     */
    public Long getDefId() {
        return this.defId;
    }

    public String getDistrictDesc() {
        return this.districtDesc;
    }

    public String getDutyInfo() {
        return this.dutyInfo;
    }

    public String getFinishDate() {
        return this.finishDate;
    }

    public String getId() {
        return this.id;
    }

    public String getIfAcceptance() {
        return this.ifAcceptance;
    }

    public String getIfClose() {
        return this.ifClose;
    }

    public String getIfMainRec() {
        return this.ifMainRec;
    }

    public String getMainprojectId() {
        return this.mainprojectId;
    }

    public String getMemberCode() {
        return this.memberCode;
    }

    public String getMemberName() {
        return this.memberName;
    }

    /**
     * May return null, because orderNo has no initial value, unlike runId and defId.
     */
    public Long getOrderNo() {
        return this.orderNo;
    }

    public String getOrgunitCode() {
        return this.orgunitCode;
    }

    public String getOrgunitName() {
        return this.orgunitName;
    }

    public String getPartaEmail() {
        return this.partaEmail;
    }

    public String getPartaId() {
        return this.partaId;
    }

    public String getPartaLinkId() {
        return this.partaLinkId;
    }

    public String getPartaLinkName() {
        return this.partaLinkName;
    }

    public String getPartaLinkPhone() {
        return this.partaLinkPhone;
    }

    public String getPartaName() {
        return this.partaName;
    }

    public String getPartbDeptId() {
        return this.partbDeptId;
    }

    public String getPartbDeptName() {
        return this.partbDeptName;
    }

    public String getPartbEmail() {
        return this.partbEmail;
    }

    public String getPartbLinkId() {
        return this.partbLinkId;
    }

    public String getPartbLinkName() {
        return this.partbLinkName;
    }

    public String getPartbLinkPhone() {
        return this.partbLinkPhone;
    }

    public String getPmappDeptCode() {
        return this.pmappDeptCode;
    }

    public String getPmappDeptName() {
        return this.pmappDeptName;
    }

    public String getPmappId() {
        return this.pmappId;
    }

    public String getPmappName() {
        return this.pmappName;
    }

    public String getPmDeptCode() {
        return this.pmDeptCode;
    }

    public String getPmDeptName() {
        return this.pmDeptName;
    }

    public String getPmId() {
        return this.pmId;
    }

    public String getPmName() {
        return this.pmName;
    }

    public String getPrincipalCodes() {
        return this.principalCodes;
    }

    public String getPrincipalNames() {
        return this.principalNames;
    }

    public String getProjectCode() {
        return this.projectCode;
    }

    public String getProjectFlag() {
        return this.projectFlag;
    }

    public String getProjectKindCode() {
        return this.projectKindCode;
    }

    public String getProjectKindName() {
        return this.projectKindName;
    }

    public String getProjectName() {
        return this.projectName;
    }

    public String getProjectPlanfee() {
        return this.projectPlanfee;
    }

    public String getProjectRealfee() {
        return this.projectRealfee;
    }

    public String getProjectSignDate() {
        return this.projectSignDate;
    }

    public String getRegDate() {
        return this.regDate;
    }

    public String getRegStaffId() {
        return this.regStaffId;
    }

    public String getRegStaffName() {
        return this.regStaffName;
    }

    public String getRelContractId() {
        return this.relContractId;
    }

    public String getRelContractName() {
        return this.relContractName;
    }

    public String getRemark() {
        return this.remark;
    }

    public String getRequireDate() {
        return this.requireDate;
    }

    /**
     * Returns 0 for a new object, since the field starts at 0L, unless setRunId stored another
     * value or null.
     */
    public Long getRunId() {
        return this.runId;
    }

    public String getSdefpropFlag() {
        return this.sdefpropFlag;
    }

    public String getStages() {
        return this.stages;
    }

    public String getSuperUserJob() {
        return this.superUserJob;
    }

    /**
     * Hashes exactly the fields compared in equals and in the same order; order changes the
     * resulting number, but not whether equal objects match.
     */
    @Override
    public int hashCode() {
        // HashCodeBuilder needs both seed values to be odd and non-zero and throws
        // IllegalArgumentException otherwise, so keep that in mind before changing either one.
        return new HashCodeBuilder(-82280557, -700257973)
                .append(this.id)
                .append(this.orderNo)
                .append(this.remark)
                .append(this.regStaffId)
                .append(this.regStaffName)
                .append(this.regDate)
                .append(this.projectName)
                .append(this.ifMainRec)
                .append(this.mainprojectId)
                .append(this.partaId)
                .append(this.partaName)
                .append(this.projectKindCode)
                .append(this.partaLinkName)
                .append(this.partaLinkPhone)
                .append(this.partbDeptName)
                .append(this.partbLinkName)
                .append(this.partbLinkPhone)
                .append(this.requireDate)
                .append(this.ifAcceptance)
                .append(this.dataStatus)
                .append(this.checkStaffId)
                .append(this.checkStaffName)
                .append(this.checkDate)
                .append(this.pmId)
                .append(this.pmName)
                .append(this.pmDeptCode)
                .append(this.pmDeptName)
                .append(this.pmappId)
                .append(this.pmappName)
                .append(this.pmappDeptCode)
                .append(this.pmappDeptName)
                .append(this.memberCode)
                .append(this.sdefpropFlag)
                .append(this.finishDate)
                .append(this.principalCodes)
                .append(this.principalNames)
                .append(this.memberName)
                .append(this.orgunitCode)
                .append(this.orgunitName)
                .append(this.partaLinkId)
                .append(this.partaEmail)
                .append(this.partbDeptId)
                .append(this.partbLinkId)
                .append(this.partbEmail)
                .append(this.projectKindName)
                .append(this.projectCode)
                .append(this.dutyInfo)
                .append(this.projectPlanfee)
                .append(this.projectRealfee)
                .append(this.ifClose)
                .append(this.closeSetmanId)
                .append(this.closeSetdate)
                .append(this.projectSignDate)
                .append(this.relContractId)
                .append(this.relContractName)
                .append(this.projectFlag)
                .append(this.ifBegin)
                .append(this.storeId)
                .append(this.tenderOffer)
                .append(this.needProductId)
                .append(this.needProductDesc)
                .toHashCode();
    }

    /**
     * Setters from here on assign directly; mutating any field compared in equals while the object
     * is a HashMap key or HashSet element changes its hash, and lookups then miss it.
     */
    public void setCheckDate(final String checkDate) {
        this.checkDate = checkDate;
    }

    public void setCheckStaffId(final String checkStaffId) {
        this.checkStaffId = checkStaffId;
    }

    public void setCheckStaffName(final String checkStaffName) {
        this.checkStaffName = checkStaffName;
    }

    public void setCloseSetdate(final String closeSetdate) {
        this.closeSetdate = closeSetdate;
    }

    public void setCloseSetmanId(final String closeSetmanId) {
        this.closeSetmanId = closeSetmanId;
    }

    public void setDataStatus(final String dataStatus) {
        this.dataStatus = dataStatus;
    }

    /**
     * Accepts null, which replaces the 0L default that getDefId otherwise returns.
     */
    public void setDefId(final Long defId) {
        this.defId = defId;
    }

    public void setDistrictDesc(final String districtDesc) {
        this.districtDesc = districtDesc;
    }

    public void setDutyInfo(final String dutyInfo) {
        this.dutyInfo = dutyInfo;
    }

    public void setFinishDate(final String finishDate) {
        this.finishDate = finishDate;
    }

    /**
     * Changing id alters both equals and hashCode, so an object already stored in a hash-based
     * collection must be removed before this is called and added back after.
     */
    public void setId(final String id) {
        this.id = id;
    }

    /**
     * No check restricts the value to T or F; any other text is stored and then matches none of
     * the options in getIfAcceptanceList.
     */
    public void setIfAcceptance(final String ifAcceptance) {
        this.ifAcceptance = ifAcceptance;
    }

    public void setIfClose(final String ifClose) {
        this.ifClose = ifClose;
    }

    public void setIfMainRec(final String ifMainRec) {
        this.ifMainRec = ifMainRec;
    }

    public void setMainprojectId(final String mainprojectId) {
        this.mainprojectId = mainprojectId;
    }

    public void setMemberCode(final String memberCode) {
        this.memberCode = memberCode;
    }

    public void setMemberName(final String memberName) {
        this.memberName = memberName;
    }

    public void setOrderNo(final Long orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrgunitCode(final String orgunitCode) {
        this.orgunitCode = orgunitCode;
    }

    public void setOrgunitName(final String orgunitName) {
        this.orgunitName = orgunitName;
    }

    public void setPartaEmail(final String partaEmail) {
        this.partaEmail = partaEmail;
    }

    public void setPartaId(final String partaId) {
        this.partaId = partaId;
    }

    public void setPartaLinkId(final String partaLinkId) {
        this.partaLinkId = partaLinkId;
    }

    public void setPartaLinkName(final String partaLinkName) {
        this.partaLinkName = partaLinkName;
    }

    public void setPartaLinkPhone(final String partaLinkPhone) {
        this.partaLinkPhone = partaLinkPhone;
    }

    public void setPartaName(final String partaName) {
        this.partaName = partaName;
    }

    public void setPartbDeptId(final String partbDeptId) {
        this.partbDeptId = partbDeptId;
    }

    public void setPartbDeptName(final String partbDeptName) {
        this.partbDeptName = partbDeptName;
    }

    public void setPartbEmail(final String partbEmail) {
        this.partbEmail = partbEmail;
    }

    public void setPartbLinkId(final String partbLinkId) {
        this.partbLinkId = partbLinkId;
    }

    public void setPartbLinkName(final String partbLinkName) {
        this.partbLinkName = partbLinkName;
    }

    public void setPartbLinkPhone(final String partbLinkPhone) {
        this.partbLinkPhone = partbLinkPhone;
    }

    public void setPmappDeptCode(final String pmappDeptCode) {
        this.pmappDeptCode = pmappDeptCode;
    }

    public void setPmappDeptName(final String pmappDeptName) {
        this.pmappDeptName = pmappDeptName;
    }

    public void setPmappId(final String pmappId) {
        this.pmappId = pmappId;
    }

    public void setPmappName(final String pmappName) {
        this.pmappName = pmappName;
    }

    public void setPmDeptCode(final String pmDeptCode) {
        this.pmDeptCode = pmDeptCode;
    }

    public void setPmDeptName(final String pmDeptName) {
        this.pmDeptName = pmDeptName;
    }

    public void setPmId(final String pmId) {
        this.pmId = pmId;
    }

    public void setPmName(final String pmName) {
        this.pmName = pmName;
    }

    public void setPrincipalCodes(final String principalCodes) {
        this.principalCodes = principalCodes;
    }

    public void setPrincipalNames(final String principalNames) {
        this.principalNames = principalNames;
    }

    public void setProjectCode(final String projectCode) {
        this.projectCode = projectCode;
    }

    public void setProjectFlag(final String projectFlag) {
        this.projectFlag = projectFlag;
    }

    public void setProjectKindCode(final String projectKindCode) {
        this.projectKindCode = projectKindCode;
    }

    public void setProjectKindName(final String projectKindName) {
        this.projectKindName = projectKindName;
    }

    public void setProjectName(final String projectName) {
        this.projectName = projectName;
    }

    /**
     * Stored as text with no numeric check, so an entry that is not a number only fails where a
     * caller tries to parse it.
     */
    public void setProjectPlanfee(final String projectPlanfee) {
        this.projectPlanfee = projectPlanfee;
    }

    public void setProjectRealfee(final String projectRealfee) {
        this.projectRealfee = projectRealfee;
    }

    public void setProjectSignDate(final String projectSignDate) {
        this.projectSignDate = projectSignDate;
    }

    public void setRegDate(final String regDate) {
        this.regDate = regDate;
    }

    public void setRegStaffId(final String regStaffId) {
        this.regStaffId = regStaffId;
    }

    public void setRegStaffName(final String regStaffName) {
        this.regStaffName = regStaffName;
    }

    public void setRelContractId(final String relContractId) {
        this.relContractId = relContractId;
    }

    public void setRelContractName(final String relContractName) {
        this.relContractName = relContractName;
    }

    public void setRemark(final String remark) {
        this.remark = remark;
    }

    public void setRequireDate(final String requireDate) {
        this.requireDate = requireDate;
    }

    /**
     * Accepts null, which replaces the 0L default that getRunId otherwise returns.
     */
    public void setRunId(final Long runId) {
        this.runId = runId;
    }

    public void setSdefpropFlag(final String sdefpropFlag) {
        this.sdefpropFlag = sdefpropFlag;
    }

    public void setStages(final String stages) {
        this.stages = stages;
    }

    public void setSuperUserJob(final String superUserJob) {
        this.superUserJob = superUserJob;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it are visible
     * through this object.
     */
    public ArrayList<RProjectChild> getChild() {
        return child;
    }

    /**
     * Keeps the caller's list reference rather than copying it; later changes to that list show up
     * here, and null is accepted.
     */
    public void setChild(ArrayList<RProjectChild> child) {
        this.child = child;
    }

    /**
     * Prints the same 61 fields as equals, so child, the stage fields and the custom fields never
     * appear; with the default ToStringBuilder style, null values show as <null>.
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
                .append("projectName", projectName)
                .append("ifMainRec", ifMainRec)
                .append("mainprojectId", mainprojectId)
                .append("partaId", partaId)
                .append("partaName", partaName)
                .append("projectKindCode", projectKindCode)
                .append("partaLinkName", partaLinkName)
                .append("partaLinkPhone", partaLinkPhone)
                .append("partbDeptName", partbDeptName)
                .append("partbLinkName", partbLinkName)
                .append("partbLinkPhone", partbLinkPhone)
                .append("requireDate", requireDate)
                .append("ifAcceptance", ifAcceptance)
                .append("dataStatus", dataStatus)
                .append("checkStaffId", checkStaffId)
                .append("checkStaffName", checkStaffName)
                .append("checkDate", checkDate)
                .append("pmId", pmId)
                .append("pmName", pmName)
                .append("pmDeptCode", pmDeptCode)
                .append("pmDeptName", pmDeptName)
                .append("pmappId", pmappId)
                .append("pmappName", pmappName)
                .append("pmappDeptCode", pmappDeptCode)
                .append("pmappDeptName", pmappDeptName)
                .append("memberCode", memberCode)
                .append("sdefpropFlag", sdefpropFlag)
                .append("finishDate", finishDate)
                .append("principalCodes", principalCodes)
                .append("principalNames", principalNames)
                .append("memberName", memberName)
                .append("orgunitCode", orgunitCode)
                .append("orgunitName", orgunitName)
                .append("partaLinkId", partaLinkId)
                .append("partaEmail", partaEmail)
                .append("partbDeptId", partbDeptId)
                .append("partbLinkId", partbLinkId)
                .append("partbEmail", partbEmail)
                .append("projectKindName", projectKindName)
                .append("projectCode", projectCode)
                .append("dutyInfo", dutyInfo)
                .append("projectPlanfee", projectPlanfee)
                .append("projectRealfee", projectRealfee)
                .append("ifClose", ifClose)
                .append("closeSetmanId", closeSetmanId)
                .append("closeSetdate", closeSetdate)
                .append("projectSignDate", projectSignDate)
                .append("relContractId", relContractId)
                .append("relContractName", relContractName)
                .append("projectFlag", projectFlag)
                .append("ifBegin", ifBegin)
                .append("storeId", storeId)
                .append("tenderOffer", tenderOffer)
                .append("needProductId", needProductId)
                .append("needProductDesc", needProductDesc)
                .toString();
    }

    /**
     * Builds a short progress line for display from two fields only: pmName fills the "已完成" part
     * and stageName fills the "当前正在进行" part.
     */
    public String getStageNameDiff() {
        // The "--项目未开展--" text is chosen only when MyStringUtil.isEmpty reports both fields empty;
        // if just one is empty, the else branch runs and uses a placeholder for that part.
        if (MyStringUtil.isEmpty(pmName) && MyStringUtil.isEmpty(stageName)) {
            return "--项目未开展--";
        } else {
            // Each empty part is replaced by "--" through defaultIfEmpty; for example, pmName "A"
            // with an empty stageName gives "已完成：A，当前正在进行：--".
            return "已完成：" + MyStringUtil.defaultIfEmpty(pmName, "--") + "，当前正在进行：" + MyStringUtil.defaultIfEmpty(stageName, "--");
        }
    }
}
