/*
 * The window adds itself full-screen to the activity and listens to its own playback, and each
 * completion is posted to the view's queue. destroy zeros the handle, stops playback and detaches
 * the view; the test shows that no later completion reaches native code.
 */
package com.g5e;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

/**
 * Video view that native code gives a path and starts. Its completion is reported to native code
 * under m_NativeHandle.
 */
public class KDNativeVideoWindow extends VideoView implements MediaPlayer.OnCompletionListener
{
	protected int m_NativeHandle;

	public KDNativeVideoWindow(Context context, int nativeHandle)
	{
		super(context);
		m_NativeHandle = nativeHandle;

		// The context must be an Activity, or the cast below throws ClassCastException.
		setOnCompletionListener(this);
		((Activity)context).addContentView(this, new FrameLayout.LayoutParams(
			FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
	}

	static native void kdHandlePlaybackFinished(int nativeHandle);

	@Override
	public void onCompletion(MediaPlayer player)
	{
		post(new PlaybackFinishedRunnable(this));
	}

	public void destroy()
	{
		m_NativeHandle = 0;
		stopPlayback();
		((ViewGroup)getParent()).removeView(this);
	}
}
