/*
 * Reads and writes the signed-in user's details in a private SharedPreferences file named
 * current_user, one key per field. Each newInstance call opens a new wrapper over the same file,
 * so a value written through one wrapper is seen by all others. Getters return an empty string, or
 * false for login, when a key was never written. Writes use apply, which updates memory at once
 * and saves to disk in the background.
 */
package com.velvenor.manageproject.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The logged-in user, kept in its own preferences file so the next start can log in again.
 * Every setter saves at once.
 */
public class CurrentUser {
    private static final String PREF_NAME = "current_user";
    private final SharedPreferences prefs;

    private CurrentUser(Context context) {
        // The application context is used so that the wrapper does not hold on to an activity.
        prefs = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static CurrentUser newInstance(Context context) {
        return new CurrentUser(context);
    }

    /**
     * Saves what the login reply tells about the user. name and password are empty when the
     * user did not ask to be remembered.
     */
    public void update(String name, String password, String realName, String userId, String memberCode,
                       String jobNumber, String picture, String phoneIdentifyNumber, String deptCode,
                       String pushClientId, String deptName, String keypositionName, String email,
                       String memberName, String mobile, String manageOrgCode, String manageOrgName,
                       boolean login) {
        // One editor covers all keys, so the whole login reply is stored in a single apply. A null
        // value removes its key, and the getter then returns the empty default.
        prefs.edit()
                .putString("name", name)
                .putString("password", password)
                .putString("realName", realName)
                .putString("userId", userId)
                .putString("memberCode", memberCode)
                .putString("jobNumber", jobNumber)
                .putString("picture", picture)
                .putString("phoneIdentifyNumber", phoneIdentifyNumber)
                .putString("deptCode", deptCode)
                .putString("pushClientId", pushClientId)
                .putString("deptName", deptName)
                .putString("keypositionName", keypositionName)
                .putString("email", email)
                .putString("memberName", memberName)
                .putString("mobile", mobile)
                .putString("manageOrgCode", manageOrgCode)
                .putString("manageOrgName", manageOrgName)
                .putBoolean("login", login)
                .apply();
    }

    public String getName() {
        // An empty name, as saved when the user is not remembered, reads the same as no saved
        // name.
        return prefs.getString("name", "");
    }

    public void setName(String name) {
        prefs.edit().putString("name", name).apply();
    }

    public String getPassword() {
        return prefs.getString("password", "");
    }

    public void setPassword(String password) {
        prefs.edit().putString("password", password).apply();
    }

    public String getRealName() {
        return prefs.getString("realName", "");
    }

    public String getUserId() {
        return prefs.getString("userId", "");
    }

    public String getMemberCode() {
        return prefs.getString("memberCode", "");
    }

    public String getJobNumber() {
        return prefs.getString("jobNumber", "");
    }

    public String getPicture() {
        return prefs.getString("picture", "");
    }

    public void setPicture(String picture) {
        prefs.edit().putString("picture", picture).apply();
    }

    public String getPhoneIdentifyNumber() {
        return prefs.getString("phoneIdentifyNumber", "");
    }

    public String getDeptName() {
        return prefs.getString("deptName", "");
    }

    public String getMemberName() {
        return prefs.getString("memberName", "");
    }

    public boolean isLogin() {
        // false until a login is saved, so a fresh install starts logged out.
        return prefs.getBoolean("login", false);
    }

    public void setLogin(boolean login) {
        prefs.edit().putBoolean("login", login).apply();
    }

    /**
     * The project type (project kind code) the user picked on the project type screen.
     */
    public String getProjectType() {
        // update does not write this key, so a new login keeps the earlier choice.
        return prefs.getString("projectType", "");
    }

    public void setProjectType(String projectType) {
        prefs.edit().putString("projectType", projectType).apply();
    }

    /**
     * The address of the user's last location, used as the registration address of new records.
     */
    public String getAddress() {
        // Also kept apart from update; it stays empty until an address is stored.
        return prefs.getString("address", "");
    }

    public void setAddress(String address) {
        prefs.edit().putString("address", address).apply();
    }
}
