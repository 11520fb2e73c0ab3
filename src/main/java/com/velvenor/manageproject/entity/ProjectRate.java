/*
 * RATERESULT is a string named as in the reply, so it must be parsed before it can be used as a
 * number.
 */
package com.velvenor.manageproject.entity;

import java.io.Serializable;

/**
 * Overall progress of a project, RATERESULT in percent (0 to 100).
 */
public class ProjectRate implements Serializable {
    private static final long serialVersionUID = 1L;

    private String RATERESULT;

    public String getRATERESULT() {
        return RATERESULT;
    }
}
