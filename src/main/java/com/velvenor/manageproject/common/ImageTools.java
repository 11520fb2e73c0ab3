/*
 * Resizes bitmaps and writes them to disk. zoomBitmap only ever shrinks and keeps the aspect
 * ratio; saveBitmap writes a JPEG at quality 90 and reports failure as null instead of throwing.
 */
package com.velvenor.manageproject.common;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.velvenor.manageproject.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片处理：等比例缩放，保存为 JPEG 文件。
 */
public class ImageTools {
    /**
     * Scales bitmap, keeping its proportions, to fit inside maxWidth x maxHeight; a smaller bitmap is
     * returned as it is. The source is not recycled.
     */
    public static Bitmap zoomBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The smaller ratio wins, so both sides fit: 2000 x 1000 into 1000 x 1000 gives min(0.5,
        // 1.0) = 0.5, a 1000 x 500 result.
        float scale = Math.min((float) maxWidth / width, (float) maxHeight / height);
        if (scale >= 1f) {
            // The same object comes back, so a caller must not recycle the source when it plans to
            // keep using the result.
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // Filtering is on, so the scaled image is smoothed.
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    /**
     * Saves bitmap as dir/name.jpg (quality 90) and returns that file, or null when it could not be written.
     */
    public static File saveBitmap(Bitmap bitmap, File dir, String name) {
        if (bitmap == null || dir == null) {
            return null;
        }
        // Creates the directory and any missing parents; the result is not checked, so a failure
        // shows up as the IOException below.
        dir.mkdirs();
        File file = new File(dir, name + ".jpg");
        FileOutputStream out = null;
        try {
            // An existing file with the same name is overwritten.
            out = new FileOutputStream(file);
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                return null;
            }
            out.flush();
            return file;
        } catch (IOException e) {
            LogUtil.error("saveBitmap " + file, e);
            return null;
        } finally {
            // The stream is closed on every path, including the early return when compress fails.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
