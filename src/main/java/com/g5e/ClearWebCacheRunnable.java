/*
 * Clears the WebView cache, disk files included, by creating a throwaway WebView from the stored
 * context, calling clearCache(true) and then destroying it.
 */
package com.g5e;

import android.content.Context;
import android.webkit.WebView;

final class ClearWebCacheRunnable implements Runnable
{
	final Context context;
	
	ClearWebCacheRunnable(Context context)
	{
		this.context = context;
	}
	
	public void run()
	{
		WebView webView = new WebView(this.context);
		webView.clearCache(true);
		webView.destroy();
	}
}
