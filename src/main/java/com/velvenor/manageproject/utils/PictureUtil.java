package com.velvenor.manageproject.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.velvenor.manageproject.common.ApiConst;
import com.velvenor.manageproject.common.MyApplication;
import com.velvenor.manageproject.common.RequestManager;

/**
 * 图片相关操作封装类
 */
public class PictureUtil {
    /**
     * Needs outWidth and outHeight already filled by a bounds-only decode. For a 1080x1920 image
     * with a 480x800 request: heightRatio = round(2.4) = 2 and widthRatio = round(2.25) = 2, so 2.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            // Calculate ratios of height and width to requested height and width
            final int heightRatio = Math.round((float) height / reqHeight);
            final int widthRatio = Math.round((float) width / reqWidth);

            // Choose the smallest ratio as inSampleSize value, this will guarantee
            // a final image with both dimensions larger than or equal to the
            // requested height and width.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }

        return inSampleSize;
    }

    /**
     * Decodes in two passes: bounds only, then the real decode subsampled toward 480x800. Returns
     * null when the file can't be decoded.
     */
    public static Bitmap decodeSampledBitmap(String path) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, 480, 800);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
    /**
     * loadingResId must be an animation-list drawable, because it is cast to AnimationDrawable; 0
     * skips it. A null imageView does nothing.
     */
    public static void loadImage(String path, ImageView imageView, int defaultResId, int errorResId, int loadingResId) {
        if (imageView == null) {
            return;
        }

        if (loadingResId != 0) {
            AnimationDrawable anim = (AnimationDrawable) MyApplication.getInstance().getResources().getDrawable(loadingResId);
            imageView.setImageDrawable(anim);
            anim.start();
        }
        String url = ApiConst.getImageUrl(path);
        ImageLoader.ImageListener listener = ImageLoader.getImageListener(imageView, defaultResId, errorResId);

        RequestManager.getImageLoader().get(url, listener);
    }
}
