/*
 * Holds only the result key. The private constructor prevents instances, and the sender and
 * receiver must both use this same key.
 */
package com.velvenor.manageproject.ui;

/**
 * Result key of the business record chooser: the picked sBusinessConfigRecord, which the detail
 * screen takes as the new parent record. The chooser itself is not part of this app.
 */
public final class BusinessRecordChooseListFragment {
    public static final String EXTRA_RECORD = "com.velvenor.manageproject.ui.BusinessRecordChooseListFragment.EXTRA_RECORD";

    private BusinessRecordChooseListFragment() {
    }
}
