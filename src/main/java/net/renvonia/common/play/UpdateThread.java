/*
 * Uses the same stop pattern as the audio threads. The loop runs only while mThread is still this
 * thread, and stopUpdateThread clears mThread and interrupts. An old thread therefore ends after
 * its current updateView even if a new one has already started.
 */
package net.renvonia.common.play;

/**
 * Runs updateView() over and over on a thread of its own, about every UPDATE_INTERVAL ms, between
 * startUpdateThread() and stopUpdateThread(). Subclasses pull their next frame in updateView().
 */
public class UpdateThread
{
	private static final long UPDATE_INTERVAL = 20;

	private volatile Thread mThread = null;

	public void startUpdateThread()
	{
		stopUpdateThread();

		Thread thread = new Thread("UpdateThread")
		{
			@Override
			public void run()
			{
				while (mThread == this)
				{
					updateView();
					try
					{
						// An interrupt that arrives during updateView leaves the flag set, so this
						// sleep throws at once and the loop breaks.
						Thread.sleep(UPDATE_INTERVAL);
					}
					catch (InterruptedException e)
					{
						break;
					}
				}
			}
		};
		mThread = thread;
		thread.start();
	}

	/**
	 * Tells the thread to end after its current updateView() and returns at once: callers stop it
	 * while holding the lock that updateView() takes, so waiting here could dead-lock.
	 */
	public void stopUpdateThread()
	{
		Thread thread = mThread;
		mThread = null;
		if (thread != null)
		{
			thread.interrupt();
		}
	}

	protected void updateView()
	{
	}
}
