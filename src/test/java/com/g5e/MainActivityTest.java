/*
 * Runs MainActivity's lifecycle under Robolectric and reads the engine, fmod, push and amazon log
 * tags. AmazonActivity changes only the package name, to "com.g5e.amzn", and that alone switches
 * on the Amazon games path.
 */
package com.g5e;

import static engine.Engine.log;
import static org.junit.Assert.*;

import android.view.ViewGroup;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	public static class AmazonActivity extends MainActivity
	{
		@Override
		public String getPackageName()
		{
			return "com.g5e.amzn";
		}
	}

	@Test
	public void startShowsTheGameWindowAndRunsAudioUntilDestroy()
	{
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		ViewGroup content = controller.get().findViewById(android.R.id.content);

		assertTrue(content.getChildAt(0) instanceof KDNativeWindow);
		assertEquals("kdMainNative 1", log("engine").get(0));
		assertEquals(Arrays.asList("start"), log("fmod"));

		// By the end of teardown the audio has stopped. With push off and the default package,
		// nothing has reached push or Amazon.
		controller.pause().stop().destroy();
		assertEquals(Arrays.asList("start", "stop"), log("fmod"));
		assertFalse(MainActivity.m_bUsePushWoosh);
		assertTrue(log("push").isEmpty());
		assertTrue(log("amazon").isEmpty());
	}

	@Test
	public void amazonPackageHoldsTheGamesClientWhileResumed()
	{
		ActivityController<AmazonActivity> controller = Robolectric.buildActivity(AmazonActivity.class).setup();
		assertNotNull(controller.get().amazonGamesClient);
		// The client asks for achievements and leaderboards; pause then releases it and clears the
		// field.
		assertEquals(Arrays.asList("initialize [Achievements, Leaderboards]"), log("amazon"));

		controller.pause();
		assertNull(controller.get().amazonGamesClient);
		assertEquals("release", log("amazon").get(1));
	}

	@Test
	public void sendTagReachesThePushServiceOnlyWhenPushIsOn()
	{
		Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity.sendTag("level", 3);
		assertTrue(log("push").isEmpty());

		MainActivity.m_bUsePushWoosh = true;
		MainActivity.sendTag("level", 3);
		// Restored at once because the flag is static and the first test expects it off.
		MainActivity.m_bUsePushWoosh = false;
		// Only the call made while push was on is logged, with its tags as the map {level=3}.
		assertEquals(Arrays.asList("tags {level=3}"), log("push"));
	}
}
