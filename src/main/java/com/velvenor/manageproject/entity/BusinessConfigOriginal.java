/*
 * Describes how a business record form is laid out: the configured field rows, the switches for
 * the fixed registration rows and the sub-record groups, all exposed read-only through getters.
 */
package com.velvenor.manageproject.entity;

import java.util.ArrayList;

/**
 * Reply of the business record form configuration: the configured fields (rows), which fixed
 * rows to show ("F" hides one), whether records of this kind are evaluated ("T"), and the groups
 * of sub-records (subGroupData).
 */
public class BusinessConfigOriginal {
    /**
     * The flags are Strings, not booleans, so a missing flag reads as null rather than false;
     * callers compare against the letter instead of unboxing.
     */
    private String ifShowRegName;
    private String ifShowRegDate;
    private String ifShowRegAddress;
    private String isEvluated;
    private ArrayList<sBusinessConfigSub> rows;
    private ArrayList<SubList> subGroupData;

    public String getIfShowRegName() {
        return ifShowRegName;
    }

    public String getIfShowRegDate() {
        return ifShowRegDate;
    }

    public String getIfShowRegAddress() {
        return ifShowRegAddress;
    }

    public String getIsEvluated() {
        return isEvluated;
    }

    public ArrayList<sBusinessConfigSub> getRows() {
        return rows;
    }

    public ArrayList<SubList> getSubGroupData() {
        return subGroupData;
    }

    /**
     * A group of sub-records: its name, its record kind (dictFlag) and the number of its records
     * (tblName).
     */
    public static class SubList {
        /**
         * All three fields are strings, including tblName, so a count kept in it must be parsed
         * before any arithmetic.
         */
        private String groupDictName;
        private String dictFlag;
        private String tblName;

        public String getGroupDictName() {
            return groupDictName;
        }

        public String getDictFlag() {
            return dictFlag;
        }

        public String getTblName() {
            return tblName;
        }
    }
}
