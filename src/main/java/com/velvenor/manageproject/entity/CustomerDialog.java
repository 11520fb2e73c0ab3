/*
 * Pairs a label with its value in an immutable Serializable object; both fields are final and set
 * only by the constructor.
 */
package com.velvenor.manageproject.entity;

import java.io.Serializable;

/**
 * One choice of a pick dialog handed back to its caller: the label shown and the value it stands
 * for, e.g. ("当前申请", "new").
 */
public class CustomerDialog implements Serializable {
    private static final long serialVersionUID = 1L;
    private final String name;
    private final String value;

    public CustomerDialog(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
