/*
 * Stand-in for com.daimajia.swipe.SwipeLayout of daimajia AndroidSwipeLayout (not served), used from row layouts.
 * The last child is the surface; the first child is the bottom view, laid under the surface's right edge and
 * revealed by dragging the surface to the left. Released past half of the bottom's width the row stays open,
 * otherwise it closes; a tap on an open surface closes it.
 */
package com.daimajia.swipe;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Only a drag from the right edge, one lay-down mode and no swipe listeners here. The library's
 * layout also drags from the left, top and bottom, offers a pull-out mode and reports open, close
 * and update events to its listeners.
 */
public class SwipeLayout extends FrameLayout {
    private final ViewDragHelper dragHelper;
    private boolean open;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragHelper = ViewDragHelper.create(this, 1f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return child == getSurfaceView() && getBottomView() != null;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                return Math.max(-getBottomWidth(), Math.min(0, left));
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return getBottomWidth();
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                boolean toOpen = -releasedChild.getLeft() > getBottomWidth() / 2 || xvel < -1000;
                if (xvel > 1000) {
                    toOpen = false;
                }
                smoothTo(toOpen);
            }
        });
    }

    public View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    public View getBottomView() {
        return getChildCount() < 2 ? null : getChildAt(0);
    }

    private int getBottomWidth() {
        View bottom = getBottomView();
        return bottom == null ? 0 : bottom.getMeasuredWidth();
    }

    public boolean isOpen() {
        return open;
    }

    public void open() {
        smoothTo(true);
    }

    public void close() {
        smoothTo(false);
    }

    private void smoothTo(boolean toOpen) {
        open = toOpen;
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        if (dragHelper.smoothSlideViewTo(surface, toOpen ? -getBottomWidth() : 0, surface.getTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View surface = getSurfaceView();
        View bottomView = getBottomView();
        int width = right - left;
        int height = bottom - top;
        int offset = open ? -getBottomWidth() : 0;
        if (surface != null) {
            surface.layout(getPaddingLeft() + offset, getPaddingTop(), getPaddingLeft() + offset + surface.getMeasuredWidth(),
                    getPaddingTop() + surface.getMeasuredHeight());
        }
        if (bottomView != null) {
            int bw = bottomView.getMeasuredWidth();
            bottomView.layout(width - getPaddingRight() - bw, getPaddingTop(), width - getPaddingRight(), height - getPaddingBottom());
        }
        for (int i = 1; i < getChildCount() - 1; i++) {
            View child = getChildAt(i);
            child.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + child.getMeasuredWidth(),
                    getPaddingTop() + child.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP && open && dragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE
                && dragHelper.isViewUnder(getSurfaceView(), (int) event.getX(), (int) event.getY())) {
            close();
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }
}
