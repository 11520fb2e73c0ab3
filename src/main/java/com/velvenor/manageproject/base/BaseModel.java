/*
 * Holds no fields: subclasses add their own and inherit serializability, with serialVersionUID
 * fixed at 1.
 */
package com.velvenor.manageproject.base;

import java.io.Serializable;

/**
 * Base of the server's data rows. Rows are Serializable because screens hand them on inside
 * BaseParams and Intent extras.
 */
public abstract class BaseModel implements Serializable {
    private static final long serialVersionUID = 1L;
}
