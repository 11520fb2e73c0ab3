package com.velvenor.manageproject.entity;

import com.velvenor.manageproject.base.BaseParams;

/**
 * Carries the recorder (RNvrIfo, as item) that MonitorInitDialogFragment logs in to.
 */
public class MonitorCenterParams extends BaseParams {
}
