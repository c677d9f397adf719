/*
 * Tells native code that video playback finished, skipping the call once the window's native
 * handle is 0.
 */
package com.g5e;

class PlaybackFinishedRunnable implements Runnable
{
	final KDNativeVideoWindow videoWindow;
	
	PlaybackFinishedRunnable(KDNativeVideoWindow videoWindow)
	{
		this.videoWindow = videoWindow;
	}
	
	public void run()
	{
		if (videoWindow.m_NativeHandle != 0)
			KDNativeVideoWindow.kdHandlePlaybackFinished(videoWindow.m_NativeHandle);
	}
}
