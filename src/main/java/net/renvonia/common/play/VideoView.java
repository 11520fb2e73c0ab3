/*
 * A GestureDetector, built in every constructor, turns touches into listener calls, while
 * onTouchEvent itself watches for the finger lifting to close a drag. mMoveDirection links the
 * two. onScroll sets it and reports the new direction whenever a drag turns, and an up or cancel
 * event resets it to MOVE_NONE and sends onMoveStop. onDraw only forwards the canvas, the size and
 * one shared antialiased, bitmap-filtering Paint to the listener, so without a listener the view
 * shows only its black background.
 */
package net.renvonia.common.play;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * The view a player draws its video on. Drawing is handed to the VViewListener (the player); taps,
 * double taps and drags are reported to it as onClick, onDbClick and onMoveLeft/Right/Up/Down,
 * with onMoveStop when the finger lifts after a drag. Every call carries the view's sequence index
 * (0 for a single view).
 */
public class VideoView extends View
{
	/**
	 * Direction codes kept in mMoveDirection; MOVE_NONE means no drag has reported a direction
	 * yet.
	 */
	private static final int MOVE_NONE = 0;
	private static final int MOVE_LEFT = 1;
	private static final int MOVE_RIGHT = 2;
	private static final int MOVE_UP = 3;
	private static final int MOVE_DOWN = 4;

	private VViewListener mListener = null;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	/**
	 * Fixed at 0 here, so every callback from this class reports index 0.
	 */
	private final int mSeqIndex = 0;
	/**
	 * The direction last reported in the current drag. onScroll compares against it so each turn
	 * is sent once, and it is reset on up or cancel.
	 */
	private int mMoveDirection = MOVE_NONE;
	private GestureDetector mGestureDetector;

	public interface VViewListener
	{
		public void onDrawVideo(Canvas canvas, int width, int height, Paint paint);
		public void onMoveLeft(VideoView videoView, int nSeqIndex);
		public void onMoveRight(VideoView videoView, int nSeqIndex);
		public void onMoveUp(VideoView videoView, int nSeqIndex);
		public void onMoveDown(VideoView videoView, int nSeqIndex);
		public void onMoveStop(VideoView videoView, int nSeqIndex);
		public void onClick(VideoView videoView, int nSeqIndex);
		public void onDbClick(VideoView videoView, int nSeqIndex);
	}

	public VideoView(Context context)
	{
		super(context);
		init(context);
	}

	public VideoView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	public VideoView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context)
	{
		setBackgroundColor(Color.BLACK);
		mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener()
		{
			@Override
			public boolean onDown(MotionEvent e)
			{
				// Claiming the down event lets this view receive the rest of the gesture;
				// returning false would lose the taps and drags that follow.
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e)
			{
				// Fires only for confirmed single taps: the detector waits out the double-tap
				// window, so a double tap does not also send onClick.
				if (mListener != null) mListener.onClick(VideoView.this, mSeqIndex);
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e)
			{
				if (mListener != null) mListener.onDbClick(VideoView.this, mSeqIndex);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
			{
				// e1 can be null when the detector missed the down event; such a scroll is
				// ignored.
				if (e1 == null) return false;
				float dx = e2.getX() - e1.getX();
				float dy = e2.getY() - e1.getY();
				int direction;
				// Direction is judged from the whole drag since the down point, not the last step.
				// dx -30, dy 10 is left; dx 5, dy -40 is up; a tie counts as horizontal.
				if (Math.abs(dx) >= Math.abs(dy))
				{
					direction = dx < 0 ? MOVE_LEFT : MOVE_RIGHT;
				}
				else
				{
					direction = dy < 0 ? MOVE_UP : MOVE_DOWN;
				}
				// Each direction is reported once per drag, when the drag turns that way.
				if (direction != mMoveDirection)
				{
					mMoveDirection = direction;
					notifyMove(direction);
				}
				return true;
			}
		});
	}

	public void setVideoListener(VViewListener listener)
	{
		mListener = listener;
	}

	private void notifyMove(int direction)
	{
		if (mListener == null) return;
		switch (direction)
		{
			case MOVE_LEFT:
				mListener.onMoveLeft(this, mSeqIndex);
				break;
			case MOVE_RIGHT:
				mListener.onMoveRight(this, mSeqIndex);
				break;
			case MOVE_UP:
				mListener.onMoveUp(this, mSeqIndex);
				break;
			case MOVE_DOWN:
				mListener.onMoveDown(this, mSeqIndex);
				break;
			default:
				break;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		boolean handled = mGestureDetector.onTouchEvent(event);
		int action = event.getActionMasked();
		// Checked on every event after the detector, because the detector reports no end of a
		// scroll. Only a drag that reported some direction gets onMoveStop.
		if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
				&& mMoveDirection != MOVE_NONE)
		{
			mMoveDirection = MOVE_NONE;
			if (mListener != null) mListener.onMoveStop(this, mSeqIndex);
		}
		// When the detector did not take the event, View's own handling decides.
		return handled || super.onTouchEvent(event);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		if (mListener != null)
		{
			mListener.onDrawVideo(canvas, getWidth(), getHeight(), mPaint);
		}
	}
}
