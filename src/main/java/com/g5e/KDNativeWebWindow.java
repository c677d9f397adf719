/*
 * Builds a JavaScript-enabled WebView with a horizontal progress bar pinned to its top, then lays
 * the frame over the whole activity. The view and chrome clients both wrap this window; the tests
 * show them moving the bar and reporting page start, finish and error to native code.
 * evaluateScript lets a native thread block for a script's result, and clearCache may be called
 * from any thread.
 */
package com.g5e;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Web page shown over the game, with a loading indicator. Page events and URL decisions go to
 * native code under m_NativeHandle.
 */
public class KDNativeWebWindow extends FrameLayout
{
	protected int					m_NativeHandle;
	protected WebView				m_WebView;
	protected ProgressBar			m_LoadingIndicator;
	/**
	 * Null means the result is still pending. The script callback sets it, and the thread waiting
	 * in evaluateScript reads it.
	 */
	protected String				m_ScriptResult;

	public KDNativeWebWindow(Context context, int nativeHandle)
	{
		super(context);
		m_NativeHandle = nativeHandle;

		m_WebView = new WebView(context);
		m_WebView.getSettings().setJavaScriptEnabled(true);
		m_WebView.setWebViewClient(new WebWindowViewClient(this));
		m_WebView.setWebChromeClient(new WebWindowChromeClient(this));
		addView(m_WebView);

		m_LoadingIndicator = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		addView(m_LoadingIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

		((Activity)context).addContentView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	static native void		kdHandlePageStarted(int nativeHandle);
	static native void		kdHandlePageFinished(int nativeHandle);
	static native void		kdHandleReceivedError(int nativeHandle);
	static native boolean	kdHandleUrlLoad(int nativeHandle, String url);

	public static void clearCache(Context context)
	{
		new Handler(Looper.getMainLooper()).post(new ClearWebCacheRunnable(context));
	}

	public void loadUrl(String url)
	{
		m_WebView.loadUrl(url);
	}

	/**
	 * Runs a script in the page on the main thread and waits for its result. Called from a native
	 * thread, never the main one.
	 */
	public String evaluateScript(final String script) throws InterruptedException
	{
		final ScriptResultCallback callback = new ScriptResultCallback(this);
		// Whoever calls notify must hold the callback's monitor, and the caller releases that
		// monitor only inside wait, so a result cannot slip in unseen. The loop also absorbs
		// spurious wakeups. On the main thread the posted runnable could never run, and the caller
		// would wait forever.
		synchronized (callback)
		{
			// Cleared before posting so that a previous call's result is not returned.
			m_ScriptResult = null;
			post(new Runnable() {
				public void run()
				{
					m_WebView.evaluateJavascript(script, callback);
				}
			});
			while (m_ScriptResult == null)
				callback.wait();
			return m_ScriptResult;
		}
	}

	public void destroy()
	{
		// Zeroed first; the WebView is then detached before destroy is called on it.
		m_NativeHandle = 0;
		((ViewGroup)getParent()).removeView(this);
		m_WebView.destroy();
	}
}
