/*
 * startTalkback opens the talk session and the microphone on the caller's thread. Only if both
 * succeed does it hand them to a new thread, which reads 40 ms blocks and sends them at the pace
 * they were spoken. That thread owns the recorder and the handle, and its finally block stops and
 * releases the recorder and closes the session. stopTalkback therefore only clears mThread and
 * interrupts.
 */
package net.renvonia.common.play;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.renvonia.gviewer.NetClient;

/**
 * Two-way talk with a device: opens a NetClient talk session and sends the microphone's sound
 * (16-bit mono PCM at 8 kHz) to it from a thread of its own until stopTalkback().
 */
public class Talkback
{
	private volatile Thread mThread = null;
	private long mTalkHandle = 0;

	/**
	 * devId and nChannel name the device channel to talk to. Returns false when the session or
	 * the microphone cannot be opened.
	 */
	public boolean startTalkback(String devId, int nChannel)
	{
		// Ends any earlier session first, so at most one send thread runs.
		stopTalkback();

		final long handle = NetClient.TalkOpen(devId, nChannel);
		if (handle == 0)
		{
			return false;
		}

		int minBuffer = AudioRecord.getMinBufferSize(AudioPlay.SAMPLE_RATE,
				AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
		final AudioRecord recorder;
		// If the recorder cannot be built or started, the session opened above is closed before
		// returning false, because no thread will take it over.
		try
		{
			// The buffer is at least 3200 bytes, which is 200 ms, the same minimum AudioPlay uses.
			recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, AudioPlay.SAMPLE_RATE,
					AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT,
					Math.max(minBuffer, AudioPlay.SAMPLE_RATE / 5 * 2));
			recorder.startRecording();
		}
		catch (RuntimeException e)
		{
			// No microphone, or no permission to use it.
			NetClient.TalkClose(handle);
			return false;
		}
		mTalkHandle = handle;

		Thread thread = new Thread("Talkback")
		{
			@Override
			public void run()
			{
				byte[] wavData = new byte[AudioPlay.SAMPLE_RATE / 25 * 2]; // 40 ms
				long startTime = System.currentTimeMillis();
				long bytesSent = 0;
				try
				{
					while (mThread == this)
					{
						int nRead = recorder.read(wavData, 0, wavData.length);
						if (nRead > 0)
						{
							NetClient.TalkSendWavData(handle, wavData, nRead);
							bytesSent += nRead;
						}
						// Sends no faster than the sound is spoken (2 bytes per sample).
						long ahead = bytesSent * 1000 / (AudioPlay.SAMPLE_RATE * 2)
								- (System.currentTimeMillis() - startTime);
						// ahead is how far sending runs in front of the clock. After 10 full
						// blocks (6400 bytes) it is 6400 * 1000 / 16000 = 400 ms of sound, so at
						// 300 ms elapsed the thread sleeps 100 ms. When sending is behind, it does
						// not sleep, and an empty read waits 20 ms.
						Thread.sleep(nRead > 0 ? Math.max(0, ahead) : 20);
					}
				}
				catch (InterruptedException e)
				{
					// stopTalkback() ends the loop
				}
				finally
				{
					// This runs on every way out of the loop, interrupt included, so the
					// microphone and the session are freed by the thread that used them.
					try
					{
						recorder.stop();
					}
					catch (IllegalStateException e)
					{
						// already stopped
					}
					recorder.release();
					NetClient.TalkClose(handle);
				}
			}
		};
		mThread = thread;
		thread.start();
		return true;
	}

	public void stopTalkback()
	{
		Thread thread = mThread;
		mThread = null;
		mTalkHandle = 0;
		if (thread != null)
		{
			thread.interrupt();
		}
	}
}
