/*
 * Holds only the two intent extra keys used in the password retrieval screen's result. The private
 * constructor stops anyone from creating an instance.
 */
package com.velvenor.manageproject.ui;

/**
 * Result keys of the password retrieval screen: the user name and password it hands back to the login
 * screen, which fills them in. The screen itself is not part of this app.
 */
public final class RetrievePasswordFragment {
    public static final String EXTRA_USER_NAME = "com.velvenor.manageproject.ui.RetrievePasswordFragment.EXTRA_USER_NAME";
    public static final String EXTRA_PASSWORD = "com.velvenor.manageproject.ui.RetrievePasswordFragment.EXTRA_PASSWORD";

    private RetrievePasswordFragment() {
    }
}
