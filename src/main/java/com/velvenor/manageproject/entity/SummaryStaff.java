/*
 * Holds one search result, read-only. Identity rests on the job number alone, so a staff member
 * can be used as a map key whatever the other fields hold.
 */
package com.velvenor.manageproject.entity;

import java.io.Serializable;

/**
 * A staff member found by the person search: name, job number (which identifies the person),
 * company, department, project and photo.
 */
public class SummaryStaff implements Serializable {
    private static final long serialVersionUID = 1L;

    private String jobNo;
    private String name;
    private String memberName;
    private String deptCode;
    private String projectName;
    private String picture;

    public String getJobNo() {
        return jobNo;
    }

    public String getName() {
        return name;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getPicture() {
        return picture;
    }

    /**
     * Staff are the same person when their job numbers match; the search screens keep check
     * states in maps keyed by staff.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SummaryStaff)) {
            return false;
        }
        SummaryStaff other = (SummaryStaff) o;
        // Two staff whose job numbers are both null count as equal, and hashCode gives 0 for both,
        // so in a map they share one entry.
        return jobNo == null ? other.jobNo == null : jobNo.equals(other.jobNo);
    }

    @Override
    public int hashCode() {
        // Hashes only jobNo, which matches equals; two objects with the same job number land on
        // the same key even when their names or projects differ.
        return jobNo == null ? 0 : jobNo.hashCode();
    }
}
