/*
 * Forwards page-load progress, 0 to 100, to the web window's loading indicator when there is one.
 */
package com.g5e;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebWindowChromeClient extends WebChromeClient
{
	final KDNativeWebWindow webWindow;
	
	WebWindowChromeClient(KDNativeWebWindow webWindow) {
		this.webWindow = webWindow;
	}
	
	@Override
	public void onProgressChanged(WebView view, int newProgress)
	{
		if (this.webWindow.m_LoadingIndicator != null)
		{
			this.webWindow.m_LoadingIndicator.setProgress(newProgress);
		}
	}
}
