/*
 * Holds the surplus material twice, in the base item and in a typed field. The constructor and
 * setItem both write both copies, so getItem always returns the typed SurplusMaterial without a
 * cast.
 */
package com.velvenor.manageproject.entity;

import com.velvenor.manageproject.base.BaseParams;

/**
 * Opens RemainMaterialDetailFragment: the surplus material (null when registering), the mode
 * (1 detail, 2 register, 3 edit) and whether the list was opened read-only. The fragment sets
 * the title and which menu items show.
 */
public class RemainMaterialDetailParams extends BaseParams {
    private SurplusMaterial material;
    private boolean fromReadMenu;
    /**
     * The menu flags start false, so no menu item shows until it is switched on.
     */
    private boolean showMenuConfirm;
    private boolean showMenuAlter;
    private boolean showMenuDelete;

    public RemainMaterialDetailParams(SurplusMaterial material, int type, boolean fromReadMenu) {
        this.material = material;
        this.fromReadMenu = fromReadMenu;
        // Keeps the base item in step with the typed field that was assigned above.
        super.setItem(material);
        setType(type);
    }

    @Override
    public SurplusMaterial getItem() {
        return material;
    }

    @Override
    public RemainMaterialDetailParams setItem(Object item) {
        super.setItem(item);
        // The cast throws ClassCastException for any item that is not a SurplusMaterial; null
        // passes the cast.
        this.material = (SurplusMaterial) item;
        return this;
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
