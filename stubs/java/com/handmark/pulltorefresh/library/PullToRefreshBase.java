/*
 * Stand-in for Chris Banes' Android-PullToRefresh (com.handmark.pulltorefresh.library), which no
 * served repository provides. Written from what the app calls: a layout holding one refreshable
 * view that the user pulls down (or up) to start a refresh, the Mode that says which pulls are
 * allowed, the refresh listeners and onRefreshComplete.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Which pulls start a refresh.
     */
    public enum Mode {
        /**
         * The library's Mode also has MANUAL_REFRESH_ONLY, plus the older names
         * PULL_DOWN_TO_REFRESH and PULL_UP_TO_REFRESH for the two pull directions; this stub has
         * none of them.
         */
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public enum State {
        /**
         * The library also has MANUAL_REFRESHING and OVERSCROLLING. With no setRefreshing in this
         * stub, a refresh here can only start from a pull.
         */
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
    }

    /**
     * Called for a finished pull in either direction.
     */
    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * Called with the direction of a finished pull: down from the start or up from the end.
     */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * Pull distance is the finger distance divided by this.
     */
    private static final float FRICTION = 2.0f;

    private final T mRefreshableView;
    private Mode mMode = Mode.PULL_FROM_START;
    private State mState = State.RESET;
    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;
    private final int mTouchSlop;
    private final int mRefreshDistance;
    private float mInitialY;
    private float mLastY;
    private boolean mIsBeingDragged;
    /**
     * Direction of the current pull: true from the start (down), false from the end (up).
     */
    private boolean mPullingFromStart;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The distance that arms a refresh is a fixed 64 dp here. The library takes the height of
        // its header or footer loading layout instead.
        mRefreshDistance = (int) (64 * context.getResources().getDisplayMetrics().density);
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * true when the view shows its first item at the very top, so a pull down may start.
     */
    protected abstract boolean isReadyForPullStart();

    /**
     * true when the view shows its last item at the very bottom, so a pull up may start.
     */
    protected abstract boolean isReadyForPullEnd();

    /**
     * Shows how far the user pulled (0 hides the indicator) and in which state the pull is.
     */
    protected abstract void onPullChanged(boolean fromStart, int distance, State state);

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final void setMode(Mode mode) {
        mMode = mode;
        if (mode == Mode.DISABLED && mState != State.REFRESHING) {
            resetPull();
        }
    }

    public final State getState() {
        return mState;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
        mOnRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
        mOnRefreshListener = null;
    }

    /**
     * Ends the refresh the pull started and hides the indicator.
     */
    public final void onRefreshComplete() {
        if (mState == State.REFRESHING) {
            resetPull();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mMode == Mode.DISABLED || mState == State.REFRESHING) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = mLastY = event.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mInitialY;
                if (dy > mTouchSlop && mMode.permitsPullFromStart() && isReadyForPullStart()) {
                    mIsBeingDragged = true;
                    mPullingFromStart = true;
                } else if (dy < -mTouchSlop && mMode.permitsPullFromEnd() && isReadyForPullEnd()) {
                    mIsBeingDragged = true;
                    mPullingFromStart = false;
                }
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mMode == Mode.DISABLED || mState == State.REFRESHING) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged) {
                    return false;
                }
                mLastY = event.getY();
                int distance = pullDistance();
                mState = distance >= mRefreshDistance ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH;
                // This stub moves no view itself and leaves all drawing of the pull to the
                // subclass. The library scrolls the whole layout to reveal its own loading header
                // or footer.
                onPullChanged(mPullingFromStart, distance, mState);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mIsBeingDragged) {
                    return false;
                }
                mIsBeingDragged = false;
                if (mState == State.RELEASE_TO_REFRESH) {
                    startRefresh();
                } else {
                    resetPull();
                }
                return true;
        }
        return false;
    }

    private int pullDistance() {
        float dy = mLastY - mInitialY;
        if (!mPullingFromStart) {
            dy = -dy;
        }
        return Math.max(0, Math.round(dy / FRICTION));
    }

    private void startRefresh() {
        mState = State.REFRESHING;
        onPullChanged(mPullingFromStart, mRefreshDistance, mState);
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        } else if (mOnRefreshListener2 != null) {
            if (mPullingFromStart) {
                mOnRefreshListener2.onPullDownToRefresh(this);
            } else {
                mOnRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    private void resetPull() {
        mState = State.RESET;
        onPullChanged(mPullingFromStart, 0, mState);
    }
}
