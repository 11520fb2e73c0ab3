/*
 * Wraps android.util.Log under one tag. Debug and info lines depend on a switch that is read
 * through MyUtils on every call, while errors are always written.
 */
package com.velvenor.manageproject.utils;

import android.util.Log;

import com.velvenor.manageproject.common.MyApplication;

/**
 * 日志：调试信息只在开发者页面打开“日志”（KEY_IS_LOG）时输出，错误总是输出。
 */
public class LogUtil {
    public static final String TAG = "manageProject";

    private static boolean isDebugEnabled() {
        try {
            // Any runtime failure while reading the switch, such as one before the application is
            // ready, counts as logging off instead of crashing the caller.
            return MyApplication.getInstance() != null && MyUtils.isLogEnabled(MyApplication.getInstance());
        } catch (RuntimeException e) {
            return false;
        }
    }

    public static void debug(String message) {
        debug(TAG, message);
    }

    public static void debug(String tag, String message) {
        if (isDebugEnabled()) {
            // String.valueOf writes a null message as the text "null".
            Log.d(tag, String.valueOf(message));
        }
    }

    public static void info(String tag, String message) {
        if (isDebugEnabled()) {
            Log.i(tag, String.valueOf(message));
        }
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void error(String message, Throwable throwable) {
        Log.e(TAG, String.valueOf(message), throwable);
    }

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, String.valueOf(message), throwable);
    }
}
