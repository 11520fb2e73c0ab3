/*
 * Keeps decoded bitmaps in memory for Volley's ImageLoader, keyed by request URL, with the least
 * recently used ones evicted first once the total passes maxSize.
 */
package com.velvenor.manageproject.common;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * Memory cache for Volley's ImageLoader, limited to maxSize bytes of bitmaps.
 */
public class BitmapLruCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

    public BitmapLruCache(int maxSize) {
        super(maxSize);
    }

    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        // Counts bytes, so maxSize is in bytes: a 100 x 100 ARGB_8888 bitmap has 400 bytes per row
        // and counts as 400 x 100 = 40000.
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    @Override
    public Bitmap getBitmap(String url) {
        return get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        put(url, bitmap);
    }
}
