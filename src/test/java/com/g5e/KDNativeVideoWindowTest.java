/*
 * Checks that a playback completion reaches native code once under handle 4, and that none does
 * after destroy, which also detaches the view.
 */
package com.g5e;

import static engine.Engine.log;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class KDNativeVideoWindowTest
{
	@Test
	public void completionReachesNativeOnceAndNotAfterDestroy()
	{
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		KDNativeVideoWindow video = new KDNativeVideoWindow(activity, 4);
		video.setVideoPath("/sdcard/intro.mp4");
		video.start();
		assertTrue(video.isPlaying());
		// Clears the entries from the activity's start so the log holds only completions.
		ShadowLog.clear();

		MediaPlayer.OnCompletionListener listener = shadowOf(video).getOnCompletionListener();
		listener.onCompletion(null);
		// onCompletion only posts to the view, so the main looper must run before the log is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("kdHandlePlaybackFinished 4"), log("engine"));

		video.destroy();
		assertNull(video.getParent());
		listener.onCompletion(null);
		shadowOf(Looper.getMainLooper()).idle();
		// Still one entry: the completion after destroy never reached native code.
		assertEquals(1, log("engine").size());
	}
}
