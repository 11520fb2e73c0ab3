/*
 * Bundles what the record detail screen needs into one BaseParams; the record is kept both in the
 * base item slot and in a typed field, so getItem returns an sBusinessConfigRecord without a cast
 * at each call site.
 */
package com.velvenor.manageproject.entity;

import com.velvenor.manageproject.base.BaseParams;
import com.velvenor.manageproject.base.ZTreeNode;

/**
 * Opens BusinessRecordDetailFragment: the record (null when adding), its business type node, the
 * mode (1 detail, 2 add, 3 edit) and whether the list was opened read-only. The fragment sets the
 * title and which menu items show.
 */
public class BusinessRecordDetailParams extends BaseParams {
    private sBusinessConfigRecord record;
    private ZTreeNode itemType;
    private boolean fromReadMenu;
    /**
     * The three menu flags start false, so every menu item stays hidden until the fragment turns
     * it on.
     */
    private boolean showMenuConfirm;
    private boolean showMenuAlter;
    private boolean showMenuDelete;

    public BusinessRecordDetailParams(sBusinessConfigRecord record, ZTreeNode itemType, int type,
                                      boolean fromReadMenu) {
        this.record = record;
        this.itemType = itemType;
        this.fromReadMenu = fromReadMenu;
        // Goes through the overridden setItem so the base class holds the same record; a null
        // record, as when adding, is stored as null without error.
        setItem(record);
        setType(type);
    }

    @Override
    public sBusinessConfigRecord getItem() {
        return record;
    }

    @Override
    public BusinessRecordDetailParams setItem(Object item) {
        super.setItem(item);
        // Any non-null item that is not an sBusinessConfigRecord makes this cast throw
        // ClassCastException.
        this.record = (sBusinessConfigRecord) item;
        return this;
    }

    public ZTreeNode getItemType() {
        return itemType;
    }

    public boolean isFromReadMenu() {
        return fromReadMenu;
    }

    public boolean isShowMenuConfirm() {
        return showMenuConfirm;
    }

    public void setShowMenuConfirm(boolean showMenuConfirm) {
        this.showMenuConfirm = showMenuConfirm;
    }

    public boolean isShowMenuAlter() {
        return showMenuAlter;
    }

    public void setShowMenuAlter(boolean showMenuAlter) {
        this.showMenuAlter = showMenuAlter;
    }

    public boolean isShowMenuDelete() {
        return showMenuDelete;
    }

    public void setShowMenuDelete(boolean showMenuDelete) {
        this.showMenuDelete = showMenuDelete;
    }
}
