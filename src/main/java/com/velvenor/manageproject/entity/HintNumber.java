/*
 * Stores per-function waiting counts in a private preferences file; a server reply replaces all
 * counts at once, a single read returns 0 for an unknown function, and reduce lowers one count.
 */
package com.velvenor.manageproject.entity;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * The counts of items waiting for the user, per menu function (the number in a menu item's
 * alias), as last given by the server's prompt-message request. Kept in preferences so every
 * screen reads the same counts.
 */
public class HintNumber {
    private static final String PREFS_NAME = "HINT_NUMBER";
    private final SharedPreferences preferences;

    private HintNumber(Context context) {
        // Uses the application context, so the instance holds no reference to a short-lived
        // activity.
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static HintNumber newInstance(Context context) {
        return new HintNumber(context);
    }

    /**
     * The count of one function, 0 when the server gave none.
     */
    public int getNumber(int function) {
        return preferences.getInt(String.valueOf(function), 0);
    }

    /**
     * Replaces all counts with the server's, keyed by function number.
     */
    public void setNumbers(Map<String, Integer> numbers) {
        // The editor applies clear before the puts, so functions missing from the new map fall
        // back to 0, and a null map clears every count.
        SharedPreferences.Editor editor = preferences.edit().clear();
        if (numbers != null) {
            for (Map.Entry<String, Integer> entry : numbers.entrySet()) {
                if (entry.getValue() != null) {
                    // Keys are stored as given and must match String.valueOf of the function
                    // number, e.g. "3" is found by getNumber(3).
                    editor.putInt(entry.getKey(), entry.getValue());
                }
            }
        }
        editor.apply();
    }

    /**
     * One item of the function was dealt with (e.g. an announcement read): its count goes down by
     * one, never below 0.
     */
    public void reduce(int function) {
        int number = getNumber(function);
        if (number > 0) {
            preferences.edit().putInt(String.valueOf(function), number - 1).apply();
        }
    }
}
