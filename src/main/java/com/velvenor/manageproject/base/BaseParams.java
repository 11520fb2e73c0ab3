/*
 * Carries a screen's arguments as one Serializable object inside an Intent extra. Every field
 * starts empty (null or 0) and is set through chained setters, e.g. new
 * BaseParams().setId(id).setType(3).
 */
package com.velvenor.manageproject.base;

import java.io.Serializable;

/**
 * What one screen hands to the next: put into the intent by BaseVolleyActivity.newInstance under
 * BaseFragment.EXTRA_PARAMS, read back into mBaseParams by the activity and the fragment.
 * The setters return this so a call can build the params in one chain.
 */
public class BaseParams implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private String title;
    private String remark;
    /**
     * What the screen is opened for, e.g. 1 detail, 2 add, 3 edit.
     */
    private int type;
    /**
     * Where the screen was opened from; the screens give 1 for the editable entry.
     */
    private int from;
    /**
     * The item must itself be Serializable for the params to fit in an Intent. Its real type is
     * only checked where a caller uses getItem's result.
     */
    private Object item;

    public String getId() {
        return id;
    }

    public BaseParams setId(String id) {
        this.id = id;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public BaseParams setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getRemark() {
        return remark;
    }

    public BaseParams setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public int getType() {
        return type;
    }

    public BaseParams setType(int type) {
        this.type = type;
        return this;
    }

    public int getFrom() {
        return from;
    }

    public BaseParams setFrom(int from) {
        this.from = from;
        return this;
    }

    /**
     * The item travels as an Object; the caller gets it back as the type it expects.
     */
    @SuppressWarnings("unchecked")
    public <E> E getItem() {
        // The cast is unchecked, so a wrong E shows up as a ClassCastException at the caller's
        // assignment, not here.
        return (E) item;
    }

    public BaseParams setItem(Object item) {
        this.item = item;
        return this;
    }
}
