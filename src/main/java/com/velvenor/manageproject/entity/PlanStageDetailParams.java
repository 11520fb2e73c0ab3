/*
 * Wraps a stage plan for the detail screen, holding it both as the base item and in a typed field,
 * so getItem returns it without a cast.
 */
package com.velvenor.manageproject.entity;

import com.velvenor.manageproject.base.BaseParams;

/**
 * Opens PlanStageDetailFragment: the stage plan and the mode (1 detail). itemParent is the stage
 * one level up, when the opener knows it.
 */
public class PlanStageDetailParams extends BaseParams {
    private ddProjectStageDefDate stage;
    private ddProjectStageDefDate itemParent;

    public PlanStageDetailParams(ddProjectStageDefDate stage, int type) {
        this.stage = stage;
        // Uses the base setItem because the field is already set.
        super.setItem(stage);
        setType(type);
    }

    @Override
    public ddProjectStageDefDate getItem() {
        return stage;
    }

    @Override
    public PlanStageDetailParams setItem(Object item) {
        super.setItem(item);
        // A non-null item of another type makes this cast throw ClassCastException.
        this.stage = (ddProjectStageDefDate) item;
        return this;
    }

    public ddProjectStageDefDate getItemParent() {
        return itemParent;
    }
}
