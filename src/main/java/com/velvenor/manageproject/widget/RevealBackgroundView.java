/*
 * Animates a filled circle from a start point until it covers the view, then paints the whole
 * view. startFromLocation drives an ObjectAnimator on setCurrentRadius. State moves through
 * changeState, so the listener hears each new value once, while reset returns silently to drawing
 * nothing.
 */
package com.velvenor.manageproject.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

/**
 * 揭示动画背景：从一点起一个圆逐渐铺满整个视图。
 * States: 0 not started, 1 filling, 2 filled (the listener hears each change).
 */
public class RevealBackgroundView extends View {
    public static final int STATE_NOT_STARTED = 0;
    public static final int STATE_FILL_STARTED = 1;
    public static final int STATE_FINISHED = 2;

    /**
     * Fill duration in milliseconds.
     */
    private static final int FILL_TIME = 400;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int state = STATE_NOT_STARTED;
    private int currentRadius;
    private int startLocationX;
    private int startLocationY;
    private ObjectAnimator revealAnimator;
    private OnStateChangeListener onStateChangeListener;

    public interface OnStateChangeListener {
        void onStateChange(int state);
    }

    public RevealBackgroundView(Context context) {
        super(context);
        init();
    }

    public RevealBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RevealBackgroundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        fillPaint.setStyle(Paint.Style.FILL);
        // The fill stays opaque white until setFillColor is called.
        fillPaint.setColor(Color.WHITE);
    }

    /**
     * color is the fill; alpha (0-255) its opacity, so the screen below shows through.
     */
    public void setFillColor(int color, int alpha) {
        fillPaint.setColor(color);
        // Alpha is set after the colour because setColor replaces it. Example: 300 becomes 255 and
        // -5 becomes 0.
        fillPaint.setAlpha(Math.max(0, Math.min(255, alpha)));
    }

    /**
     * tapLocation is {x, y} in this view's coordinates.
     */
    public void startFromLocation(int[] tapLocation) {
        // Restarting while already filling sends no second notice, since changeState ignores the
        // same state.
        changeState(STATE_FILL_STARTED);
        // tapLocation needs at least two elements.
        startLocationX = tapLocation[0];
        startLocationY = tapLocation[1];
        if (revealAnimator != null) {
            // The previous animation is cancelled, and its own flag keeps it from reporting
            // finished.
            revealAnimator.cancel();
        }
        // The property name makes the animator call setCurrentRadius. Width plus height is never
        // less than the diagonal, so the circle reaches every corner from any start inside the
        // view: a 400x300 view ends at 700, against a 500 diagonal. Before layout this end radius
        // is 0.
        revealAnimator = ObjectAnimator.ofInt(this, "currentRadius", 0, getWidth() + getHeight()).setDuration(FILL_TIME);
        revealAnimator.setInterpolator(new AccelerateInterpolator());
        revealAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // onAnimationEnd also runs after a cancel, so the flag keeps a cancelled fill from
                // being reported finished.
                if (!canceled) {
                    changeState(STATE_FINISHED);
                }
            }
        });
        revealAnimator.start();
    }

    /**
     * Back to the empty view, without telling the listener.
     */
    public void reset() {
        if (revealAnimator != null) {
            revealAnimator.cancel();
            revealAnimator = null;
        }
        // The state is set directly, bypassing changeState.
        state = STATE_NOT_STARTED;
        currentRadius = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Once finished, the full rectangle is drawn regardless of the last radius; while not
        // started, nothing is drawn.
        if (state == STATE_FINISHED) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), fillPaint);
        } else if (state == STATE_FILL_STARTED) {
            canvas.drawCircle(startLocationX, startLocationY, currentRadius, fillPaint);
        }
    }

    private void changeState(int state) {
        if (this.state == state) {
            return;
        }
        this.state = state;
        if (onStateChangeListener != null) {
            onStateChangeListener.onStateChange(state);
        }
    }

    public void setOnStateChangeListener(OnStateChangeListener onStateChangeListener) {
        this.onStateChangeListener = onStateChangeListener;
    }

    /** Animated through "currentRadius". */
    public void setCurrentRadius(int radius) {
        this.currentRadius = radius;
        invalidate();
    }

}
