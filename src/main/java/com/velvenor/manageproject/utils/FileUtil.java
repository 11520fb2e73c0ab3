/*
 * Helpers for the app's storage folder and its apk, file and image subfolders, plus serialized
 * objects, folder listings, recursive deletion, readable sizes, and file names and types taken
 * from paths. Most callers start from getRootDir, which every sub-folder method calls again, so
 * the folders are created whenever they are missing. Path helpers accept both "/" and "\\" as
 * separators.
 */
package com.velvenor.manageproject.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.webkit.MimeTypeMap;

import com.velvenor.manageproject.common.MyApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.DecimalFormat;

/**
 * 文件工具：应用的目录（根目录下 apk/、file/、image/）、对象读写、文件名与地址。
 * The root is the app's external files folder, or its internal one when there is no external storage.
 */
public class FileUtil {
    /**
     * Suffixes compared in lower case with the result of getFileValue.
     */
    private static final String[] VIDEO_SUFFIXES = {"mp4", "3gp", "avi", "mov", "mkv", "rmvb", "flv", "wmv", "m4v"};

    /**
     * The app's own folder; made when missing.
     */
    public static File getRootDir() {
        Context context = MyApplication.getInstance();
        File root = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // getExternalFilesDir can still return null when storage is mounted, so the check
            // below falls back to internal storage.
            root = context.getExternalFilesDir(null);
        }
        if (root == null) {
            root = context.getFilesDir();
        }
        // The result of mkdirs is not checked; a folder that already exists is fine.
        root.mkdirs();
        return root;
    }

    /** Downloaded installers. */
    public static File getApkDir() {
        return getSubDir("apk");
    }

    /** Files received in chat. */
    public static File getFileDir() {
        return getSubDir("file");
    }

    /** Photos taken and scaled before upload. */
    public static File getImageDir() {
        return getSubDir("image");
    }

    private static File getSubDir(String name) {
        File dir = new File(getRootDir(), name);
        dir.mkdirs();
        return dir;
    }

    /**
     * The object serialized in file, or null when it is missing or unreadable.
     */
    public static Object readObject(File file) {
        if (file == null || !file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            // Any failure, including a class that is not found or a stream that is not a
            // serialized object, is logged and gives null.
            return in.readObject();
        } catch (Exception e) {
            LogUtil.error("readObject " + file, e);
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Serializes object into file (replacing it); false when that fails.
     */
    public static boolean writeObject(Object object, File file) {
        if (file == null) {
            return false;
        }
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        ObjectOutputStream out = null;
        try {
            // FileOutputStream truncates an existing file, so a failed write can leave it empty.
            out = new ObjectOutputStream(new FileOutputStream(file));
            out.writeObject(object);
            return true;
        } catch (Exception e) {
            LogUtil.error("writeObject " + file, e);
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * The files directly in the folder at path, sorted newest first; an empty array when there are none.
     */
    public static File[] listFiles(String path) {
        if (path == null) {
            return new File[0];
        }
        // File.listFiles returns null when the path is not a folder or cannot be read, so this
        // also gives an empty array.
        File[] files = new File(path).listFiles();
        if (files == null) {
            return new File[0];
        }
        java.util.Arrays.sort(files, new java.util.Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // b is compared before a, so the newest file comes first.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        return files;
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    // Children are deleted first because File.delete fails on a folder that is not
                    // empty. Only the result for the top file is returned.
                    deleteFile(child);
                }
            }
        }
        return file.delete();
    }

    /**
     * e.g. 512 gives "512B", 2048 gives "2.00KB", 5242880 gives "5.00MB".
     */
    public static String formatFileSize(long size) {
        DecimalFormat format = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            // For example, 1536 gives 1536 / 1024.0 = 1.5, which is formatted as "1.50KB".
            return format.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return format.format(size / (1024.0 * 1024)) + "MB";
        }
        return format.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    /**
     * The last part of a path or address, e.g. "/userFile/app/x/report.pdf" gives "report.pdf".
     */
    public static String getFileName(String path) {
        if (path == null) {
            return "";
        }
        String p = path.replace('\\', '/');
        // A query is cut off first, so "a\\b\\c.jpg?x=1" gives "c.jpg". A name with no separator
        // is returned whole, because lastIndexOf gives -1 and the substring starts at 0.
        int query = p.indexOf('?');
        if (query >= 0) {
            p = p.substring(0, query);
        }
        return p.substring(p.lastIndexOf('/') + 1);
    }

    /**
     * The type of the file, its suffix in lower case, e.g. "jpg"; "" when there is none.
     */
    public static String getFileValue(String path) {
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        // Only the last dot counts, so "a.tar.gz" gives "gz" and "PHOTO.JPG" gives "jpg".
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
    }

    public static boolean isVideo(String path) {
        String suffix = getFileValue(path);
        for (String video : VIDEO_SUFFIXES) {
            if (video.equals(suffix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A stored file path as the path of its address on the server, for PictureUtil.loadImage (which adds
     * the server): backslashes become "/" and it starts with "/". A full address ("http...") stays as it is.
     */
    public static String getFileUrl(String path) {
        if (MyStringUtil.isBlank(path)) {
            return "";
        }
        String p = path.trim();
        if (p.startsWith("http://") || p.startsWith("https://")) {
            return p;
        }
        p = p.replace('\\', '/');
        // For example, "upload\\a.jpg" becomes "/upload/a.jpg".
        return p.startsWith("/") ? p : "/" + p;
    }

    /**
     * An intent that opens file in an app for its type (by suffix).
     */
    public static Intent getOpenFileIntent(File file) {
        String suffix = getFileValue(file.getName());
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffix);
        if (type == null) {
            type = "*/*";
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // file:// addresses are refused from API 24 unless the VM policy allows them.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start this intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(file), type);
        return intent;
    }
}
