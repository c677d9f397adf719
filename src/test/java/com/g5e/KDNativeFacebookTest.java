/*
 * Runs the social requests under Robolectric, where the engine shadows log each native end call.
 * Successes must end with true under handle 3, and cancels and errors with false. Only a
 * successful logout may remove the saved access token.
 */
package com.g5e;

import static engine.Engine.log;
import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class KDNativeFacebookTest
{
	KDNativeFacebook facebook;
	SharedPreferences session;

	@Before
	public void start()
	{
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		facebook = new KDNativeFacebook(activity, 3);
		// Seeds a token in the "facebook-session" preferences so the test can see whether logout
		// clears it; commit writes synchronously.
		session = activity.getSharedPreferences("facebook-session", Context.MODE_PRIVATE);
		session.edit().putString("access_token", "t").commit();
		// Drops the entries from the activity's own start, such as kdMainNative 1, so only this
		// test's calls are compared.
		ShadowLog.clear();
	}

	@Test
	public void dialogLogoutAndUploadEndAtNative()
	{
		facebook.dialog("feed");
		facebook.uploadPhoto(new byte[] { 1, 2 }, "score");
		assertTrue(session.contains("access_token"));
		facebook.logout();
		assertFalse(session.contains("access_token"));
		// Each request has ended before the next call, so the entries follow call order.
		assertEquals(Arrays.asList("kdFacebookEndDialog 3 true", "kdFacebookEndUpload 3 true",
			"kdFacebookEndLogout 3 true"), log("engine"));
	}

	@Test
	public void cancelAndErrorsEndWithFalseAndKeepTheSession()
	{
		// The listeners are driven directly so that every failure path is reached without a real
		// request.
		FacebookDialogListener dialog = new FacebookDialogListener(facebook);
		dialog.onCancel();
		dialog.onError(new com.a.a.e());
		dialog.onFacebookError(new com.a.a.l());
		for (com.a.a.d request : new com.a.a.d[] { new FacebookLogoutListener(facebook), new FacebookUploadListener(facebook) })
		{
			request.onFacebookError(new com.a.a.l(), null);
			request.onFileNotFoundException(new FileNotFoundException(), null);
			request.onIOException(new IOException(), null);
			request.onMalformedURLException(new MalformedURLException(), null);
		}
		assertTrue(session.contains("access_token"));
		// Eleven entries: three dialog failures, then four for each listener in loop order, logout
		// before upload.
		assertEquals(Arrays.asList("kdFacebookEndDialog 3 false", "kdFacebookEndDialog 3 false", "kdFacebookEndDialog 3 false",
			"kdFacebookEndLogout 3 false", "kdFacebookEndLogout 3 false", "kdFacebookEndLogout 3 false", "kdFacebookEndLogout 3 false",
			"kdFacebookEndUpload 3 false", "kdFacebookEndUpload 3 false", "kdFacebookEndUpload 3 false", "kdFacebookEndUpload 3 false"),
			log("engine"));
	}
}
