/*
 * Holds one recording's read-only fields, and maps the numeric type to the text shown in the list.
 */
package com.velvenor.manageproject.entity;

import java.io.Serializable;

/**
 * A recording kept on a law-enforcement recorder: device, channel (0-based), type (1 alarm,
 * else normal) and time.
 */
public class RecordFile implements Serializable {
    private static final long serialVersionUID = 1L;

    private String devIdno;
    /**
     * An int, so an unset channel reads 0, which is the same as the first channel.
     */
    private int chn;
    private int fileType;
    private String fileTime;

    public String getDevIdno() {
        return devIdno;
    }

    public int getChn() {
        return chn;
    }

    public int getFileType() {
        return fileType;
    }

    public String getFileTime() {
        return fileTime;
    }

    /**
     * The name of a recording type, shown in the recording list.
     */
    public static String getFileTypeName(int fileType) {
        // Every value other than 1, including the 0 of an unset field, gives the normal recording
        // name.
        return fileType == 1 ? "报警录像" : "常规录像";
    }
}
