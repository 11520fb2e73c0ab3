/*
 * Base for tests: before each test it builds a fresh AppRunner, with new stub servers, and a Forms
 * helper bound to it. After each test it stops the servers and all screens.
 */
package com.velvenor.manageproject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A test class whose tests each run the app against a fresh stub server (see AppRunner). */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected AppRunner app;
    protected Forms forms;

    @Before
    public void startApp() throws Exception {
        app = new AppRunner();
        forms = new Forms(app);
    }

    @After
    public void stopApp() {
        app.stop();
    }
}
