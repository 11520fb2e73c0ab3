/*
 * Starts the application: it keeps itself as the static instance, loads the saved addresses into
 * ApiConst, sets up RequestManager and registers AppManager for the activity lifecycle.
 */
package com.velvenor.manageproject.common;

import android.app.Application;

/**
 * The application: sets up the request queue with its cookie store, reads the server address
 * settings and keeps the list of open activities (AppManager).
 */
public class MyApplication extends Application {
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else runs, so code reached during the steps below can already use
        // getInstance().
        instance = this;
        ApiConst.init(this);
        RequestManager.init(this);
        registerActivityLifecycleCallbacks(AppManager.getInstance());
    }
}
