/*
 * Tracks the open activities through application lifecycle callbacks and can finish them all at
 * once. An activity is added when it is created and removed when it is destroyed, so the list
 * holds exactly those created but not yet destroyed. exitApp() works on a copy of that list and
 * leaves the process running.
 */
package com.velvenor.manageproject.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities (registered with the application) so that logging out, restarting
 * or leaving the app can close them all at once.
 */
public class AppManager implements Application.ActivityLifecycleCallbacks {
    /**
     * Created on first use; getInstance is synchronized so two threads cannot make two instances.
     */
    private static AppManager instance;
    /**
     * Not synchronized; lifecycle callbacks arrive on the main thread, so changes to it should
     * come from that thread too.
     */
    private final List<Activity> activities = new ArrayList<>();

    private AppManager() {
    }

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * Finishes every open activity. The process stays, so a caller may start a new screen
     * right after (restart, login screen).
     */
    public void exitApp() {
        // Looping over a copy keeps the loop unaffected by removals in onActivityDestroyed;
        // clearing first means a screen started right after exitApp() begins a fresh list.
        List<Activity> open = new ArrayList<>(activities);
        activities.clear();
        for (Activity activity : open) {
            // An activity already finishing is skipped, so finish() is called only once for it.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
