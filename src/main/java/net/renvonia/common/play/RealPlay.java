/*
 * Live view of one device channel, built on RecPlay. It overrides the open, close, image and sound
 * hooks with NetClient AV calls and draws a name label over the picture. Callers call setViewInfo,
 * then StartAV, then StopAV. StartAV and StopAV delegate to RecPlay's StartPlay and StopPlay.
 */
package net.renvonia.common.play;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.renvonia.gviewer.NetClient;

/**
 * Live view of one device channel: RecPlay's drawing and sound on the NetClient AV calls instead
 * of the REC ones. setViewInfo names the device and channel before StartAV.
 */
public class RealPlay extends RecPlay
{
	private String mDevId = null;
	private String mDevName = null;
	private int mChannel = 0;
	private String mChannelName = null;
	/**
	 * Kept here because setVideoBmpExtend may run before mVideoDraw exists (it is null-checked
	 * there); StartAV applies it again.
	 */
	private boolean mBmpExtend = false;

	public RealPlay(Context context)
	{
		super(context, null);
	}

	/**
	 * devId is the device the stream is asked for, devName and chName are shown on the picture,
	 * nChannel is the device's 0-based channel.
	 */
	public void setViewInfo(String devId, String devName, int nChannel, String chName)
	{
		mDevId = devId;
		mDevName = devName;
		mChannel = nChannel;
		mChannelName = chName;
	}

	/** true stretches the picture over the whole view, false keeps its aspect ratio. */
	public void setVideoBmpExtend(boolean bExtend)
	{
		mBmpExtend = bExtend;
		if (mVideoDraw != null)
		{
			mVideoDraw.setVideoBmpExtend(bExtend);
		}
	}

	/** Opens the live stream; bSound starts the sound at once, bVideo keeps pulling pictures. */
	public boolean StartAV(boolean bSound, boolean bVideo)
	{
		boolean bSuccess = StartPlay();
		// Applied after StartPlay whether or not it succeeded, so mVideoDraw must be set by this
		// point.
		mVideoDraw.setVideoBmpExtend(mBmpExtend);
		if (bSuccess)
		{
			// With bVideo false, the picture-pulling thread is stopped right after it starts,
			// which leaves sound only.
			if (!bVideo) stopUpdateThread();
			if (bSound) playSound();
		}
		return bSuccess;
	}

	public boolean StopAV()
	{
		return StopPlay();
	}

	@Override
	protected long openHandle()
	{
		// Uses the values last given to setViewInfo, which must therefore be called first;
		// otherwise the device id is null and the channel is 0.
		return NetClient.AVOpen(mDevId, mChannel);
	}

	@Override
	protected void closeHandle(long handle)
	{
		NetClient.AVClose(handle);
	}

	@Override
	protected int getImage(long handle, int rgbLen, int[] pixel, int[] size, int fmt)
	{
		return NetClient.AVGetImage(handle, rgbLen, pixel, size, fmt);
	}

	@Override
	protected int readWav(long handle, byte[] wavData, int nLen)
	{
		return NetClient.AVGetWavData(handle, wavData, nLen);
	}

	@Override
	public void onDrawVideo(Canvas canvas, int width, int height, Paint paint)
	{
		super.onDrawVideo(canvas, width, height, paint);
		// The device and channel names go in the top left corner while a stream is open.
		if (mPlayHandle != 0 && (mDevName != null || mChannelName != null))
		{
			int color = paint.getColor();
			float textSize = paint.getTextSize();
			paint.setColor(Color.WHITE);
			// The text is a sixteenth of the view height and never smaller than 12: a 480-high
			// view gets 30.
			paint.setTextSize(Math.max(12, height / 16f));
			// A missing name becomes empty and trim removes the joining space, so a device name
			// alone draws with no trailing blank.
			String label = (mDevName == null ? "" : mDevName) + " " + (mChannelName == null ? "" : mChannelName);
			// The baseline sits one text height plus 4 px down, so the glyphs stay inside the top
			// edge; x of 8 leaves a left margin.
			canvas.drawText(label.trim(), 8, paint.getTextSize() + 4, paint);
			// The shared Paint is restored so that later drawing uses the caller's colour and
			// size.
			paint.setColor(color);
			paint.setTextSize(textSize);
		}
	}
}
