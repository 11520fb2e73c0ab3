// Stand-in for the Hikvision iVMS mobile SDK (com.hikvision.sdk), which is not served: where the
// SDK keeps captures and recordings, as the local picture and video screens list them.
package com.hikvision.sdk.utils;

import android.os.Environment;

import java.io.File;

public class FileUtils {
    private static final String ROOT = "VMSNetSDK";

    /** Folder of captured pictures (created when missing). */
    public static File getPictureDirPath() {
        return dir("Picture");
    }

    /** Folder of recorded videos (created when missing). */
    public static File getVideoDirPath() {
        return dir("Video");
    }

    private static File dir(String name) {
        File dir = new File(new File(Environment.getExternalStorageDirectory(), ROOT), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
