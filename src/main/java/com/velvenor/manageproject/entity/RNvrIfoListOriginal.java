/*
 * rows stays null unless filled in, so check it before iterating.
 */
package com.velvenor.manageproject.entity;

import java.util.ArrayList;

/**
 * Reply of the recorder list of a project.
 */
public class RNvrIfoListOriginal {
    private ArrayList<RNvrIfo> rows;

    public ArrayList<RNvrIfo> getRows() {
        return rows;
    }
}
