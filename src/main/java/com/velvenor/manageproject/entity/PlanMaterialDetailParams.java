/*
 * Wraps a material plan entry and its stage for the detail screen, keeping the entry in both the
 * base item slot and a typed field.
 */
package com.velvenor.manageproject.entity;

import com.velvenor.manageproject.base.BaseParams;

/**
 * Opens PlanMaterialDetailFragment: the material plan entry and the stage it belongs to, with the
 * mode (1 detail).
 */
public class PlanMaterialDetailParams extends BaseParams {
    private ddProjectStageDefDate itemMain;
    private RMaterialAheadList material;

    public PlanMaterialDetailParams(ddProjectStageDefDate itemMain, RMaterialAheadList material, int type) {
        this.itemMain = itemMain;
        this.material = material;
        // Calls the base setItem directly, because the field was just assigned and the overridden
        // version would only assign it again.
        super.setItem(material);
        setType(type);
    }

    @Override
    public RMaterialAheadList getItem() {
        return material;
    }

    @Override
    public PlanMaterialDetailParams setItem(Object item) {
        super.setItem(item);
        this.material = (RMaterialAheadList) item;
        return this;
    }

    public ddProjectStageDefDate getItemMain() {
        return itemMain;
    }
}
