/*
 * Streams PCM from a reader to the speaker. playSound first stops any earlier player, then starts
 * a thread that owns an AudioTrack and writes 40 ms blocks until mThread no longer points at it.
 * stopSound clears mThread and interrupts, so the loop ends on its next check or sleep, and the
 * finally block stops and releases the track.
 */
package net.renvonia.common.play;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

/**
 * Plays the sound a player reads from its stream: 16-bit mono PCM at 8 kHz, pulled from an
 * AudioReader on a thread of its own and written to an AudioTrack.
 */
public class AudioPlay
{
	public static final int SAMPLE_RATE = 8000;

	/**
	 * The one current playback thread; volatile so a running loop sees stopSound's null at once.
	 */
	private volatile Thread mThread = null;

	public interface AudioReader
	{
		/**
		 * Fills wavData with up to nLen bytes of sound; returns how many, 0 (or less) when none is
		 * ready.
		 */
		public int onReadWavData(byte[] wavData, int nLen);
	}

	public void playSound(final AudioReader reader)
	{
		stopSound();

		Thread thread = new Thread("AudioPlay")
		{
			@Override
			public void run()
			{
				int minBuffer = AudioTrack.getMinBufferSize(SAMPLE_RATE,
						AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
				// SAMPLE_RATE / 5 * 2 = 8000 / 5 * 2 = 3200 bytes, which is 1600 16-bit samples,
				// or 200 ms of mono sound.
				int bufferSize = Math.max(minBuffer, SAMPLE_RATE / 5 * 2); // at least 200 ms
				AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE,
						AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize,
						AudioTrack.MODE_STREAM);
				// 8000 / 25 * 2 = 640 bytes per read, which is 320 samples, or 40 ms.
				byte[] wavData = new byte[SAMPLE_RATE / 25 * 2]; // 40 ms
				try
				{
					track.play();
					while (mThread == this)
					{
						int nRead = reader.onReadWavData(wavData, wavData.length);
						if (nRead > 0)
						{
							track.write(wavData, 0, nRead);
						}
						else
						{
							// When nothing is ready, wait half a block instead of spinning on the
							// reader.
							Thread.sleep(20);
						}
					}
				}
				catch (InterruptedException e)
				{
					// stopSound() ends the loop
				}
				catch (IllegalStateException e)
				{
					// no audio output available
				}
				finally
				{
					try
					{
						track.stop();
					}
					catch (IllegalStateException e)
					{
						// never started
					}
					track.release();
				}
			}
		};
		mThread = thread;
		thread.start();
	}

	public void stopSound()
	{
		Thread thread = mThread;
		mThread = null;
		if (thread != null)
		{
			thread.interrupt();
		}
	}
}
