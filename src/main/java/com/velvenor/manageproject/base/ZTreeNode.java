/*
 * Serializable holder for one tree node. It is parsed from JSON arrays with Gson in
 * ZTreeNodeDialogFragment and used as the item type of ZTreeListActivity's tree list. There, id
 * and pid link a node to its parent and name is its display text. Nearly every attribute is kept
 * as the raw string received, even the ones that read as flags, such as isParent or checked. Two
 * booleans mark mobile expand and select behavior. Gson matches JSON keys to these field names, so
 * renaming a field changes what gets filled.
 */
package com.velvenor.manageproject.base;

import java.io.Serializable;

public final class ZTreeNode implements Serializable {

    /**
     * Public key constants; nothing in this class reads them.
     */
    public final static String MATERIAL_KIND = "BPMX.TABLE_NODE";
    public final static String MATERIAL_NAME = "BPMX.TARGETTHRID";
    /**
     * Node key; ZTreeListActivity configures id as the childField, pid as the parentField and name
     * as the titleField.
     */
    private String id;
    private String pid;
    private String name;
    private String icon;
    private String type;
    private String isReturn;
    /**
     * Kept as the received string, not converted to a boolean, so callers must compare the text
     * themselves.
     */
    private String isParent;
    private String customAttrs;
    private String chkDisabled;
    private String checked;
    private String flag;
    /**
     * Stored as a string like the other numeric-looking fields (orderNo, dataStatus); no parsing
     * happens here.
     */
    private String len;
    private String extParam;
    private String extParam3;
    private String extParam4;
    private String extParam5;
    /**
     * Primitive booleans default to false when the JSON omits them; their accessors drop the "is"
     * prefix from the setter name.
     */
    private boolean isExpandMobile;//是否可以展开
    private boolean isVisibleMobile;// 是否可选

    private String dutyCode;
    private String extParam2;
    private String orderNo;
    private boolean isCheck;
    private String dataStatus;

    public String getDataStatus() {
        return dataStatus;
    }

    public void setDataStatus(String dataStatus) {
        this.dataStatus = dataStatus;
    }

    public String getExtParam2() {
        return extParam2;
    }

    public void setExtParam2(String extParam2) {
        this.extParam2 = extParam2;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIsReturn() {
        return isReturn;
    }

    public void setIsReturn(String isReturn) {
        this.isReturn = isReturn;
    }

    public String getIsParent() {
        return isParent;
    }

    public void setIsParent(String isParent) {
        this.isParent = isParent;
    }

    public String getCustomAttrs() {
        return customAttrs;
    }

    public void setCustomAttrs(String customAttrs) {
        this.customAttrs = customAttrs;
    }

    public String getChkDisabled() {
        return chkDisabled;
    }

    public void setChkDisabled(String chkDisabled) {
        this.chkDisabled = chkDisabled;
    }

    public void setChecked(String checked) {
        this.checked = checked;
    }

    public String getLen() {
        return len;
    }

    public void setLen(String len) {
        this.len = len;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getDutyCode() {
        return dutyCode;
    }

    public void setDutyCode(String dutyCode) {
        this.dutyCode = dutyCode;
    }

    public String getExtParam() {
        return extParam;
    }

    public void setExtParam(String extParam) {
        this.extParam = extParam;
    }

    public String getExtParam3() {
        return extParam3;
    }

    public void setExtParam3(String extParam3) {
        this.extParam3 = extParam3;
    }

    public String getExtParam4() {
        return extParam4;
    }

    public void setExtParam4(String extParam4) {
        this.extParam4 = extParam4;
    }

    public String getExtParam5() {
        return extParam5;
    }

    public void setExtParam5(String extParam5) {
        this.extParam5 = extParam5;
    }

    public boolean isExpandMobile() {
        return isExpandMobile;
    }

    public void setExpandMobile(boolean expandMobile) {
        isExpandMobile = expandMobile;
    }

    public boolean isVisibleMobile() {
        return isVisibleMobile;
    }

    public void setVisibleMobile(boolean visibleMobile) {
        isVisibleMobile = visibleMobile;
    }
}
