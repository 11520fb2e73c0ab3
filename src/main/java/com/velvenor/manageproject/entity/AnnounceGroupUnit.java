package com.velvenor.manageproject.entity;

import java.io.Serializable;

/**
 * A department that receives an announcement (read by field name: partId, partName).
 */
public class AnnounceGroupUnit implements Serializable {
    /**
     * Fixed, so the serialized form of this object stays readable when it is passed in an Intent
     * or Bundle.
     */
    private static final long serialVersionUID = 1L;

    private String partId;
    private String partName;
}
