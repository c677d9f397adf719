/*
 * Ties a web window's WebView to native code. Page start shows the loading indicator, page finish
 * and load errors hide it, and each event is reported through a native call keyed by the window's
 * handle. Native code also decides URL loads, except for "vnd." links that an installed app can
 * open.
 */
package com.g5e;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebWindowViewClient extends WebViewClient
{
	final KDNativeWebWindow webWindow;
	
	WebWindowViewClient(KDNativeWebWindow webWindow) {
		this.webWindow = webWindow;
	}
	
	@Override
	public void onPageFinished(WebView view, String url)
	{
		if (this.webWindow.m_LoadingIndicator != null)
			this.webWindow.m_LoadingIndicator.setVisibility(View.INVISIBLE);
		
		KDNativeWebWindow.kdHandlePageFinished(this.webWindow.m_NativeHandle);
	}
	
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon)
	{
		if (this.webWindow.m_LoadingIndicator != null)
			this.webWindow.m_LoadingIndicator.setVisibility(View.VISIBLE);
		
		KDNativeWebWindow.kdHandlePageStarted(this.webWindow.m_NativeHandle);
	}
	
	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String url)
	{
		if (this.webWindow.m_LoadingIndicator != null)
			this.webWindow.m_LoadingIndicator.setVisibility(View.INVISIBLE);
		
		KDNativeWebWindow.kdHandleReceivedError(this.webWindow.m_NativeHandle);
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		// If no activity accepts the URI and the scheme is vnd.youtube, the loop retries once with
		// the mobile YouTube watch page for the same id. Otherwise it ends and native code
		// decides. For example, "vnd.youtube:abc" falls back to the web page for abc.
		if (url.startsWith("vnd."))
		{
			Uri uri = Uri.parse(url);
			while (uri != null)
			{
				try
				{
					this.webWindow.getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri));
					return true;
				}
				catch (Exception exception)
				{
					exception.printStackTrace();
					uri = uri.getScheme().equals("vnd.youtube") ?
						Uri.parse("http://m.youtube.com/watch?v=" + uri.getSchemeSpecificPart()) : null;
				}
			}
		}
		
		// Returning true stops the WebView from loading the URL itself.
		return KDNativeWebWindow.kdHandleUrlLoad(this.webWindow.m_NativeHandle, url);
	}
}
