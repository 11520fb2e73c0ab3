package net.renvonia.common.play;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.renvonia.gviewer.NetClient;

/**
 * Live view of one device channel through the NetClient AV calls, drawing frames on a VideoView
 * and feeding audio on request. setViewInfo names the device and channel before StartAV.
 */
public class RealPlay extends UpdateThread implements AudioPlay.AudioReader, VideoView.VViewListener
{
	/**
	 * Guards mPlayHandle between the caller, the update thread and audio reads.
	 */
	private Object lockHandle = new Object();

	private String mDevId = null;
	private String mDevName = null;
	private int mChannel = 0;
	private String mChannelName = null;
	private boolean mBmpExtend = false;

	private long mPlayHandle = 0;
	private long mInvalidateTime = 0;

	private Context mContext = null;
	private VideoView mVideoView = null;
	private VideoDraw mVideoDraw = null;
	private AudioPlay mAudioPlay = null;

	public RealPlay(Context context)
	{
		mContext = context;
	}

	public void setVideoView(VideoView videoView)
	{
		mVideoView = videoView;
		mVideoView.setVideoListener(this);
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

	/**
	 * Opens the live stream; bSound starts the sound at once, bVideo starts pulling pictures.
	 */
	public boolean StartAV(boolean bSound, boolean bVideo)
	{
		// Any open stream is closed first, so only one is open at a time.
		StopAV();

		if (mVideoDraw == null)
		{
			mVideoDraw = new VideoDraw();
			mVideoDraw.setVideoView(mVideoView);
		}
		mVideoDraw.setVideoBmpExtend(mBmpExtend);

		boolean bSuccess = false;
		synchronized (lockHandle)
		{
			mPlayHandle = NetClient.AVOpen(mDevId, mChannel);
			if (mPlayHandle != 0)
			{
				mVideoDraw.postInvalidate();
				bSuccess = true;
			}
		}

		if (bSuccess)
		{
			if (bVideo) startUpdateThread();
			if (bSound) playSound();
		}
		return bSuccess;
	}

	public boolean StopAV()
	{
		boolean bResult = false;

		synchronized (lockHandle)
		{
			if (mPlayHandle != 0)
			{
				NetClient.AVClose(mPlayHandle);
				mPlayHandle = 0;
				bResult = true;

				mVideoDraw.resetVideoBuf();
				mVideoDraw.postInvalidate();

				stopSound();
				stopUpdateThread();
			}
		}

		return bResult;
	}

	@Override
	protected void updateView()
	{
		synchronized (lockHandle)
		{
			if (mPlayHandle != 0)
			{
				int[] imageSize = {0, 0};
				boolean bInvalidate = false;

				if (NetClient.AVGetImage(
						mPlayHandle,
						mVideoDraw.getVideoRgbLength(),
						mVideoDraw.getVideoPixel(),
						imageSize,
						mVideoDraw.getVideoRgbFormat()) != 0)
				{
					// A nonzero return with a positive size resizes the frame buffer.
					if (imageSize[0] > 0 && imageSize[1] > 0)
					{
						mVideoDraw.initVideoBuf(imageSize[0], imageSize[1]);
					}
				}
				else
				{
					mVideoDraw.setVideoBmpValid(true);
					mVideoDraw.postInvalidate();
					bInvalidate = true;
				}

				if (bInvalidate)
				{
					mInvalidateTime = System.currentTimeMillis();
				}
				else if (System.currentTimeMillis() - mInvalidateTime > 1000)
				{
					mVideoDraw.postInvalidate();
					mInvalidateTime = System.currentTimeMillis();
				}
			}
		}
	}

	public void playSound()
	{
		if (mPlayHandle != 0 && mAudioPlay == null)
		{
			mAudioPlay = new AudioPlay();
			mAudioPlay.playSound(this);
		}
	}

	public void stopSound()
	{
		if (mAudioPlay != null)
		{
			mAudioPlay.stopSound();
			mAudioPlay = null;
		}
	}

	@Override
	public int onReadWavData(byte[] wavData, int nLen)
	{
		synchronized (lockHandle)
		{
			return NetClient.AVGetWavData(mPlayHandle, wavData, nLen);
		}
	}

	@Override
	public void onDrawVideo(Canvas canvas, int width, int height, Paint paint)
	{
		if (mVideoDraw != null)
		{
			mVideoDraw.onDrawVideo(canvas, width, height, paint);
		}
		// The device and channel names go in the top left corner while a stream is open.
		if (mPlayHandle != 0 && (mDevName != null || mChannelName != null))
		{
			int color = paint.getColor();
			float textSize = paint.getTextSize();
			paint.setColor(Color.WHITE);
			paint.setTextSize(Math.max(12, height / 16f));
			String label = (mDevName == null ? "" : mDevName) + " " + (mChannelName == null ? "" : mChannelName);
			canvas.drawText(label.trim(), 8, paint.getTextSize() + 4, paint);
			paint.setColor(color);
			paint.setTextSize(textSize);
		}
	}

	@Override
	public void onMoveLeft(VideoView videoView, int nSeqIndex)
	{
	}

	@Override
	public void onMoveRight(VideoView videoView, int nSeqIndex)
	{
	}

	@Override
	public void onMoveUp(VideoView videoView, int nSeqIndex)
	{
	}

	@Override
	public void onMoveDown(VideoView videoView, int nSeqIndex)
	{
	}

	@Override
	public void onMoveStop(VideoView videoView, int nSeqIndex)
	{
	}

	@Override
	public void onClick(VideoView videoView, int nSeqIndex)
	{
	}

	@Override
	public void onDbClick(VideoView videoView, int nSeqIndex)
	{
	}
}
