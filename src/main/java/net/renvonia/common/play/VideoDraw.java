/*
 * All frame state is guarded by this object's lock. The stream side calls initVideoBuf, fills
 * getVideoPixel, then calls setVideoBmpValid(true), which copies the ints into the bitmap.
 * onDrawVideo, on the UI side, draws only that bitmap, so it shows the last copied frame rather
 * than pixels still being written.
 */
package net.renvonia.common.play;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.renvonia.gviewer.NetClient;

/**
 * Frame buffer between a player's stream and its VideoView: the stream copies pixels into
 * getVideoPixel() (ARGB_8888 ints, getVideoRgbLength() of them), the player marks the frame
 * valid, and onDrawVideo() paints the last valid frame, scaled to the view: stretched to fill it
 * when the bitmap is extended, else whole and centred with black bars.
 */
public class VideoDraw
{
	private VideoView mVideoView = null;
	private int[] mPixel = new int[0];
	private int mWidth = 0;
	private int mHeight = 0;
	private Bitmap mBitmap = null;
	private boolean mBmpValid = false;
	private boolean mBmpExtend = false;
	private final Rect mSrcRect = new Rect();
	private final RectF mDstRect = new RectF();

	public void setVideoView(VideoView videoView)
	{
		mVideoView = videoView;
	}

	public void setVideoBmpExtend(boolean bExtend)
	{
		mBmpExtend = bExtend;
		postInvalidate();
	}

	public void postInvalidate()
	{
		if (mVideoView != null)
		{
			mVideoView.postInvalidate();
		}
	}

	/** Drops the picture: the view shows black until the next valid frame. */
	public synchronized void resetVideoBuf()
	{
		mBmpValid = false;
	}

	/** Makes the buffer hold a width x height frame; the old picture is dropped. */
	public synchronized void initVideoBuf(int width, int height)
	{
		// Reallocates only on a size change or on first use, so frames of the same size reuse the
		// array and the bitmap.
		if (width != mWidth || height != mHeight || mBitmap == null)
		{
			mWidth = width;
			mHeight = height;
			mPixel = new int[width * height];
			mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		}
		// The picture is dropped even without reallocation, so a new stream starts on black.
		mBmpValid = false;
	}

	public synchronized int getVideoRgbLength()
	{
		return mPixel.length;
	}

	public synchronized int[] getVideoPixel()
	{
		return mPixel;
	}

	public int getVideoRgbFormat()
	{
		return NetClient.RGB_FORMAT_ARGB8888;
	}

	/** Marks the pixels as a complete frame (true) or not yet (false). */
	public synchronized void setVideoBmpValid(boolean bValid)
	{
		if (bValid && mBitmap != null)
		{
			mBitmap.setPixels(mPixel, 0, mWidth, 0, 0, mWidth, mHeight);
		}
		// A frame counts as valid only once a bitmap exists; a true before initVideoBuf is
		// ignored.
		mBmpValid = bValid && mBitmap != null;
	}

	public synchronized void onDrawVideo(Canvas canvas, int width, int height, Paint paint)
	{
		canvas.drawColor(Color.BLACK);
		// Black is drawn first in every case, so an invalid frame or a zero-size view shows black,
		// and the scale below never divides into a zero view.
		if (!mBmpValid || mBitmap == null || width <= 0 || height <= 0)
		{
			return;
		}
		mSrcRect.set(0, 0, mWidth, mHeight);
		if (mBmpExtend)
		{
			mDstRect.set(0, 0, width, height);
		}
		else
		{
			// Fit inside: a 640x480 frame in a 1000x500 view gives scale min(1.5625, 1.0417) =
			// 1.0417. That draws a picture of about 667x500, with black bars of about 167 px left
			// and right.
			float scale = Math.min(width / (float) mWidth, height / (float) mHeight);
			float w = mWidth * scale;
			float h = mHeight * scale;
			mDstRect.set((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2);
		}
		canvas.drawBitmap(mBitmap, mSrcRect, mDstRect, paint);
	}
}
