/*
 * Typed get and put wrappers over one private preferences file. Every call goes through
 * getPreferences, so all callers share the same store whichever context they pass.
 */
package com.velvenor.manageproject.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地设置：所有键都在同一个 SharedPreferences 文件里。A null context reads the default and writes nothing.
 */
public class SharedPreferencesUtil {
    /**
     * Changing this name opens a new, empty file, and values saved under the old name are no
     * longer read.
     */
    private static final String FILE_NAME = "manageProject";

    private static SharedPreferences getPreferences(Context context) {
        // Using the application context gives the same file whether an activity or a service is
        // passed in.
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        // A key stored under another type makes the platform getter throw ClassCastException, so
        // each key must always be written with the same type.
        return getPreferences(context).getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        if (context != null) {
            // apply updates the in-memory values at once, so a following get sees them, and it
            // writes the file in the background without reporting a write failure.
            getPreferences(context).edit().putString(key, value).apply();
        }
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        return getPreferences(context).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        if (context != null) {
            getPreferences(context).edit().putBoolean(key, value).apply();
        }
    }

    public static int getInt(Context context, String key, int defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        return getPreferences(context).getInt(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        if (context != null) {
            getPreferences(context).edit().putInt(key, value).apply();
        }
    }

    public static long getLong(Context context, String key, long defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        return getPreferences(context).getLong(key, defaultValue);
    }

    public static void putLong(Context context, String key, long value) {
        if (context != null) {
            getPreferences(context).edit().putLong(key, value).apply();
        }
    }
}
