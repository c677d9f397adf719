/*
 * Receives a script's result, stores it in the web window's m_ScriptResult, and wakes every thread
 * waiting on this callback's monitor. The method is synchronized because notifyAll requires
 * holding that monitor.
 */
package com.g5e;

import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;

class ScriptResultCallback implements ValueCallback<String>
{
	final KDNativeWebWindow webWindow;
	
	ScriptResultCallback(KDNativeWebWindow webWindow) {
		this.webWindow = webWindow;
	}
	
	@JavascriptInterface
	public synchronized void onReceiveValue(String value)
	{
		this.webWindow.m_ScriptResult = value;
		notifyAll();
	}
}
