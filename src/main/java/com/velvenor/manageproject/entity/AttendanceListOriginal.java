/*
 * Wraps a user's attendance detail rows in one Serializable object, so the whole list can be
 * passed or kept as a single value.
 */
package com.velvenor.manageproject.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of the attendance record list: the user's sign records.
 */
public class AttendanceListOriginal implements Serializable {
    private static final long serialVersionUID = 1L;

    private ArrayList<AttendanceDetail> list;

    public ArrayList<AttendanceDetail> getList() {
        return list;
    }
}
