/*
 * Reuses the parent dialog with the time picker turned off. Its own newInstance is needed so that
 * the dialog created is of this class.
 */
package com.velvenor.manageproject.base;

import java.util.Date;

/**
 * Picks a date only (year, month, day); the time of the picked Date is 00:00.
 */
public class BaseYMDTimeDialogFragment extends BaseTimeDialogFragment {

    public static BaseYMDTimeDialogFragment newInstance(Date date) {
        return withDate(new BaseYMDTimeDialogFragment(), date);
    }

    @Override
    protected boolean isTimeShown() {
        return false;
    }
}
