/*
 * Turns pinch and one-finger drag gestures into a zoom factor between 1 and MAX_SCALE and a centre
 * point. After each change it hands the listener a rectangle of the visible part. Touch handling
 * only starts once a listener is set. notifyZoom clamps the centre so the rectangle always stays
 * inside the view.
 */
package com.velvenor.manageproject.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceView;

import com.hikvision.sdk.net.bean.CustomRect;

/**
 * 视频预览的 SurfaceView，支持电子放大：双指缩放、放大后单指拖动。
 * Each change reports the original rectangle (the whole view) and the current one (the part of the picture
 * enlarged to fill it), the form the video SDK's zoom takes. Zooming back to 1 reports both equal.
 */
public class CustomSurfaceView extends SurfaceView {
    private static final float MAX_SCALE = 8f;

    public interface OnZoomListener {
        void onZoom(CustomRect originRect, CustomRect currentRect);
    }

    private OnZoomListener onZoomListener;
    private ScaleGestureDetector scaleDetector;
    /**
     * Zoom factor, kept between 1 and MAX_SCALE by onScale.
     */
    private float scale = 1f;
    /** Centre of the shown part, in view coordinates of the unzoomed picture. */
    private float centerX = -1;
    private float centerY = -1;
    /**
     * Last pointer position, the base for each drag step.
     */
    private float lastX;
    private float lastY;

    public CustomSurfaceView(Context context) {
        this(context, null);
    }

    public CustomSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Example: scale 6 and factor 1.5 give 9, which is clamped to 8.
                scale = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                notifyZoom();
                return true;
            }
        });
    }

    /**
     * null stops the zoom gestures and resets the zoom.
     */
    public void setOnZoomListener(OnZoomListener listener) {
        this.onZoomListener = listener;
        if (listener == null) {
            scale = 1f;
            centerX = -1;
            centerY = -1;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (onZoomListener == null) {
            return super.onTouchEvent(event);
        }
        // The detector sees every event first, so isInProgress below reflects this event.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1 && !scaleDetector.isInProgress() && scale > 1f) {
                    // Dragging the picture right shows what lies to the left.
                    ensureCenter();
                    // Dividing by scale turns finger pixels into picture pixels: at scale 2, a
                    // 100-pixel drag moves the centre 50.
                    centerX -= (event.getX() - lastX) / scale;
                    centerY -= (event.getY() - lastY) / scale;
                    notifyZoom();
                }
                // Updated on every move, also during a pinch, so the first drag step after it does
                // not jump.
                lastX = event.getX();
                lastY = event.getY();
                break;
            default:
                break;
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    private void ensureCenter() {
        // -1 marks an unset centre, and the view middle becomes the starting point.
        if (centerX < 0 || centerY < 0) {
            centerX = getWidth() / 2f;
            centerY = getHeight() / 2f;
        }
    }

    private void notifyZoom() {
        // Before layout, width and height are 0, so nothing is reported.
        if (onZoomListener == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        ensureCenter();
        float w = getWidth();
        float h = getHeight();
        float halfW = w / scale / 2f;
        float halfH = h / scale / 2f;
        // Example: width 1000 at scale 2 gives halfW 250, so centerX is clamped to 250..750. At
        // scale 1, halfW is 500 and the centre is forced to 500, which makes the current rectangle
        // equal the original.
        centerX = Math.max(halfW, Math.min(w - halfW, centerX));
        centerY = Math.max(halfH, Math.min(h - halfH, centerY));

        CustomRect origin = new CustomRect();
        origin.setValue(0, 0, w, h);
        CustomRect current = new CustomRect();
        current.setValue(centerX - halfW, centerY - halfH, centerX + halfW, centerY + halfH);
        onZoomListener.onZoom(origin, current);
    }
}
