/*
 * Plays a recorded file through NetClient's REC calls, drawing decoded frames onto a VideoView
 * through VideoDraw and feeding audio to AudioPlay. StartPlay closes any earlier session, opens a
 * native handle under lockHandle and starts the update thread; StopPlay closes the handle, clears
 * the frame, and stops sound and the thread. updateView pulls the current frame into VideoDraw's
 * pixel buffer, while onDrawVideo paints it and reports progress and the end of play to the
 * RecPlayListener. Subclasses can override openHandle, closeHandle, getImage and readWav to push
 * another source through the same flow. Set the video view before the first StartPlay, since the
 * draw helper binds to it then.
 */
package net.renvonia.common.play;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.renvonia.gviewer.NetClient;

public class RecPlay extends UpdateThread implements AudioPlay.AudioReader, VideoView.VViewListener
{
	/**
	 * Guards mPlayHandle so frame pulls, audio reads and progress checks never use a handle while
	 * it is being opened or closed.
	 */
	protected Object  lockHandle = new Object();

	private String mRecFile;
	/**
	 * Native playback handle; 0 means nothing is open, and the methods below test for that before
	 * using it.
	 */
	protected long mPlayHandle=0;
	/**
	 * Time of the last redraw request from updateView, used to force one redraw per second when no
	 * new frame arrives.
	 */
	private long mInvalidateTime = 0;
	/**
	 * Time of the last progress check in onDrawVideo.
	 */
	private long mUpdateTime = 0;
	
	private Context mContext = null;
	private VideoView mVideoView = null;
	protected VideoDraw mVideoDraw=null;
	private AudioPlay mAudioPlay = null;
	private RecPlayListener mPlayListener = null;
	
	public interface RecPlayListener
	{
		public void onUpdatePlay(long nTime); 
		public void onEndPlay(); 
		public void onClick(VideoView videoView, int nSeqIndex);
		public void onDbClick(VideoView videoView, int nSeqIndex);
	}

	public RecPlay(Context context, String recFile)
	{
		mContext = context;
		mRecFile = recFile;
	}

	public void setVideoView(VideoView videoView)
	{
		mVideoView = videoView;
		// Drawing and touch events from the view come back to this object.
		mVideoView.setVideoListener(this);
	}
	
	public void setPlayerListener(RecPlayListener listener)
	{
		mPlayListener = listener;
	}
	
	public boolean StartPlay()
	{
		// Closing any open handle first means a second StartPlay does not leave the old one open.
		StopPlay();
		
		// VideoDraw is created once and reused across restarts; it binds to the view set at that
		// moment, so a later setVideoView does not rebind it.
		if(mVideoDraw==null)
		{
			mVideoDraw = new VideoDraw();
			mVideoDraw.setVideoView(mVideoView);
		}
		
		boolean bSuccess = false;
		// Restarts the progress clock, so the first report comes about a second after start.
		mUpdateTime = System.currentTimeMillis();

		synchronized (lockHandle)
		{
			mPlayHandle = openHandle();
			
			if(mPlayHandle!=0)
			{
				mVideoDraw.postInvalidate();
				bSuccess = true;
			}
		}
		
		// The update thread is started outside the lock, and only when a handle opened.
		if(bSuccess) startUpdateThread();
		return bSuccess;
	}

	public boolean StopPlay()
	{
		boolean bResult = false;
		
		synchronized (lockHandle) 
		{
			if (mPlayHandle != 0) 
			{
				closeHandle(mPlayHandle);
				mPlayHandle = 0;
				bResult = true;

				// Clears the last frame so the view goes blank instead of keeping a stale image.
				mVideoDraw.resetVideoBuf();
				mVideoDraw.postInvalidate();
				
				stopSound();
				stopUpdateThread();
			}
		}

		return bResult;
	}
	
	public boolean isViewing()
	{
		boolean bResult = false;
		synchronized (lockHandle) 
		{
			if(mPlayHandle!=0) bResult = true;
		}
		return bResult;
	}
	
	protected void updateView() 
	{
		synchronized (lockHandle)
		{
			if (mPlayHandle != 0)
			{
				// getImage fills this with width and height when it returns nonzero.
				int[] imageSize = {0, 0};
				boolean bInvalidate = false;
				
				if(getImage(
						mPlayHandle,
						mVideoDraw.getVideoRgbLength(), 
						mVideoDraw.getVideoPixel(),
						imageSize, 
						mVideoDraw.getVideoRgbFormat())!=0)
				{
					// A nonzero return with a positive size, such as 1280 by 720, resizes the
					// buffer to that size; no frame is shown on this call, and a later pull fills
					// the new buffer.
					if(imageSize[0]>0 && imageSize[1]>0)
					{
						mVideoDraw.initVideoBuf(imageSize[0], imageSize[1]);
					}
				}
				else
				{
					// A zero return means the pixel buffer now holds a frame to show.
					mVideoDraw.setVideoBmpValid(true);
					mVideoDraw.postInvalidate();	
					bInvalidate = true;
				}
				
				// Without a new frame, a redraw is still posted once more than 1000 ms have passed
				// since the last one, for example at 1001 ms.
				if(bInvalidate)
				{
					mInvalidateTime = System.currentTimeMillis();
				}
				else if(System.currentTimeMillis()-mInvalidateTime>1000)
				{
					mVideoDraw.postInvalidate(); // 每秒刷新一次
					mInvalidateTime = System.currentTimeMillis();
				}
			}
		}
	}
	
	public boolean isSounding()
	{
		return (mPlayHandle != 0 && mAudioPlay != null);
	}
	
	public void playSound()
	{
		// At most one AudioPlay exists, created only while a handle is open; it pulls samples
		// through onReadWavData.
		if(mPlayHandle != 0 && mAudioPlay == null)
		{
			mAudioPlay = new AudioPlay();
			mAudioPlay.playSound(this);
		}
	}
	
	public void stopSound()
	{
		if(mAudioPlay != null)
		{
			mAudioPlay.stopSound();
			mAudioPlay = null;
		}
	}
	
	public void setPlayTime(int nTime)
	{
		// Seconds become milliseconds, so 90 is sent as 90000.
		NetClient.RECSetPlayTime(mPlayHandle, nTime*1000);
	}

	public void pause(boolean bPause)
	{
		// The flag is passed as 1 to pause and 0 to resume.
		NetClient.RECPause(mPlayHandle, bPause?1:0);
	}
	
	public boolean savePngFile(String filePath)
	{
		// Success only when the capture call returns 0.
		if(NetClient.RECCaptureBMP(mPlayHandle, filePath)==0)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	@Override
	public int onReadWavData(byte[] wavData, int nLen)
	{
		synchronized (lockHandle)
		{
			// Reading under the lock keeps audio off a handle that StopPlay is closing.
			return readWav(mPlayHandle, wavData, nLen);
		}
	}

	/** Opens the file and starts it playing; RealPlay opens a live stream instead. */
	protected long openHandle()
	{
		long handle = NetClient.RECOpenFile(mRecFile);
		NetClient.RECPlay(handle);
		return handle;
	}

	protected void closeHandle(long handle)
	{
		// Playback is stopped before the file is closed.
		NetClient.RECStop(handle);
		NetClient.RECCloseFile(handle);
	}

	protected int getImage(long handle, int rgbLen, int[] pixel, int[] size, int fmt)
	{
		return NetClient.RECGetPlayImage(handle, rgbLen, pixel, size, fmt);
	}

	protected int readWav(long handle, byte[] wavData, int nLen)
	{
		return NetClient.RECGetWavData(handle, wavData, nLen);
	}

	@Override
	public void onDrawVideo(Canvas canvas, int width, int height, Paint paint)
	{
		if(mVideoDraw!=null)
		{
			mVideoDraw.onDrawVideo(canvas, width, height, paint);	
		}
		
		// Progress is reported at most once per second, in whole seconds, e.g. 65400 ms gives 65,
		// and only while a file is open.
		if(System.currentTimeMillis()-mUpdateTime>=1000)
		{
			synchronized (lockHandle)
			{
				if(mPlayListener!=null && mPlayHandle!=0)
				{
					long nTime = NetClient.RECGetPlayTime(mPlayHandle);
					mPlayListener.onUpdatePlay(nTime/1000);
					
					// A zero result calls onEndPlay, and the check repeats every second while the
					// handle stays open.
					if(NetClient.RECIsPlayEnd(mPlayHandle)==0)
					{
						mPlayListener.onEndPlay();
					}
				}
			}
			
			// Reset even with no listener or handle, so the check runs at most once per second.
			mUpdateTime = System.currentTimeMillis();
		}
	}

	/**
	 * Movement gestures do nothing during file playback.
	 */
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
	public void onMoveStop(VideoView videoView, int nSeqIndex) 
	{
	}
	
	@Override
	public void onMoveDown(VideoView videoView, int nSeqIndex)
	{
	}
	
	@Override
	public void onClick(VideoView videoView, int nSeqIndex)
	{
		// Clicks reach the listener only when one is set.
		if(mPlayListener!=null)
		{
			mPlayListener.onClick(videoView, nSeqIndex);
		}
	}

	@Override
	public void onDbClick(VideoView videoView, int nSeqIndex)
	{
		if(mPlayListener!=null)
		{
			mPlayListener.onDbClick(videoView, nSeqIndex);
		}
	}
}
