/*
 * Holds the values of one dictionary request. The two-argument constructor sets the dictionary
 * flag and the member code; the no-argument one leaves every field null.
 */
package com.velvenor.manageproject.base;

/**
 * Request values for ZTreeNodeDialogFragment's dictionary list: the dictionary flag and the
 * member code, plus the optional text fields the dictionary request takes.
 */
public class ZTreeNodeParams extends BaseParams {
    private String dictFlg;
    private String memberCode;
    private String textField2;
    private String textField3;

    public ZTreeNodeParams() {
    }

    /**
     * Leaves textField2 and textField3 null.
     */
    public ZTreeNodeParams(String dictFlg, String memberCode) {
        this.dictFlg = dictFlg;
        this.memberCode = memberCode;
    }

    public String getDictFlg() {
        return dictFlg;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public String getTextField2() {
        return textField2;
    }

    public String getTextField3() {
        return textField3;
    }
}
