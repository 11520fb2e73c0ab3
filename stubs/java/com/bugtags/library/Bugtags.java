/*
 * Stand-in for com.bugtags.library.Bugtags (Bugtags bug-reporting SDK, not served). Only the calls the app makes:
 * the user data attached to reports and the invocation event (0 none, 1 shake, 2 floating bubble). Nothing is
 * sent anywhere; the values are kept and logged so a report here is the log.
 */
package com.bugtags.library;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class Bugtags {
    private static final String TAG = "Bugtags";
    private static final Map<String, String> userData = new LinkedHashMap<>();
    private static int invocationEvent = 0;

    public static synchronized void setUserData(String key, String value) {
        userData.put(key, value);
        Log.i(TAG, "user data " + userData);
    }

    /**
     * Here the event is only stored and logged, and nothing on screen changes. Bugtags itself
     * shows or hides its floating bubble, or listens for a shake, according to this value.
     */
    public static synchronized void setInvocationEvent(int event) {
        invocationEvent = event;
        Log.i(TAG, "invocation event " + invocationEvent);
    }
}
