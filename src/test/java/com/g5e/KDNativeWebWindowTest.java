/*
 * Drives the web window with handle 9. Page events move the loading bar and reach native code.
 * vnd: links open an app or the mobile YouTube page without asking native code, and other links go
 * to native code. A script result travels back to a blocked worker thread, and a cache clear from
 * a worker thread only queues work on the main looper.
 */
package com.g5e;

import static engine.Engine.log;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Arrays;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class KDNativeWebWindowTest
{
	MainActivity activity;
	KDNativeWebWindow web;
	WebView view;
	WebViewClient client;

	@Before
	public void start()
	{
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		web = new KDNativeWebWindow(activity, 9);
		view = web.m_WebView;
		client = shadowOf(view).getWebViewClient();
		// Runs whatever the constructor queued, so the log cleared next holds only this test's
		// calls.
		shadowOf(Looper.getMainLooper()).idle();
		ShadowLog.clear();
	}

	@Test
	public void pageEventsDriveTheIndicatorAndReachNative()
	{
		client.onPageStarted(view, "http://a/", null);
		assertEquals(View.VISIBLE, web.m_LoadingIndicator.getVisibility());
		shadowOf(view).getWebChromeClient().onProgressChanged(view, 40);
		assertEquals(40, web.m_LoadingIndicator.getProgress());
		client.onPageFinished(view, "http://a/");
		assertEquals(View.INVISIBLE, web.m_LoadingIndicator.getVisibility());
		client.onPageStarted(view, "http://b/", null);
		client.onReceivedError(view, -2, "lookup", "http://b/");
		assertEquals(View.INVISIBLE, web.m_LoadingIndicator.getVisibility());
		// Progress changes only move the bar; they send nothing to native code.
		assertEquals(Arrays.asList("kdHandlePageStarted 9", "kdHandlePageFinished 9", "kdHandlePageStarted 9",
			"kdHandleReceivedError 9"), log("engine"));
	}

	@Test
	public void vndUrlsOpenAnAppAndOthersAreLeftToNative()
	{
		// True means the WebView does not load the link itself; the started activity carries the
		// link unchanged.
		assertTrue(client.shouldOverrideUrlLoading(view, "vnd.market:x"));
		assertEquals(Uri.parse("vnd.market:x"), shadowOf(activity).getNextStartedActivity().getData());

		// With no app for vnd.youtube, only the mobile page can open.
		shadowOf(activity.getApplication()).checkActivities(true);
		// The fallback page takes the id after "vnd.youtube:" as its v parameter: abc gives
		// watch?v=abc.
		Intent page = new Intent(Intent.ACTION_VIEW, Uri.parse("http://m.youtube.com/watch?v=abc"));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "browser.Main";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(page, browser);
		assertTrue(client.shouldOverrideUrlLoading(view, "vnd.youtube:abc"));
		assertEquals(page.getData(), shadowOf(activity).getNextStartedActivity().getData());

		assertTrue(log("engine").isEmpty());
		// Native code is asked with the handle and the URL, and the client returns false here,
		// leaving the load to the WebView.
		assertFalse(client.shouldOverrideUrlLoading(view, "http://a/"));
		assertEquals(Arrays.asList("kdHandleUrlLoad 9 http://a/"), log("engine"));
	}

	@Test
	public void scriptResultReturnsToItsCaller() throws Exception
	{
		// Runs on a worker thread because evaluateScript blocks until the result arrives, while
		// the main looper must stay free to run the posted script.
		FutureTask<String> call = new FutureTask<String>(() -> web.evaluateScript("1+1"));
		new Thread(call).start();
		ShadowWebView shadow = shadowOf(view);
		// Polls up to 500 times at 10 ms, about 5 s, idling the main looper each time until the
		// posted runnable has handed the script to the WebView.
		for (int i = 0; i < 500 && shadow.getLastEvaluatedJavascriptCallback() == null; ++i)
		{
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("1+1", shadow.getLastEvaluatedJavascript());
		// Delivering the value wakes the waiting thread, and its call then returns that value.
		shadow.getLastEvaluatedJavascriptCallback().onReceiveValue("2");
		assertEquals("2", call.get(5, TimeUnit.SECONDS));
	}

	@Test
	public void cacheClearRunsOnTheMainThread() throws Exception
	{
		Thread caller = new Thread(() -> KDNativeWebWindow.clearCache(activity));
		caller.start();
		caller.join();
		// The post from the other thread is queued but has not yet run.
		assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
	}
}
