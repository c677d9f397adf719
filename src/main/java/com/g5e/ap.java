/*
 * Serves as the native window's input connection. Each call sends events straight to native code
 * under the window's current handle and returns true, telling the input method the input was
 * taken.
 */
package com.g5e;

import android.view.View;
import android.view.inputmethod.BaseInputConnection;

/**
 * Input connection of a native window: committed text goes to native code as char events, and a
 * deletion as backspace (8), as processKeyDown sends it.
 */
class ap extends BaseInputConnection
{
	final KDNativeWindow window;

	ap(View view, KDNativeWindow window, boolean fullEditor)
	{
		super(view, fullEditor);
		this.window = window;
	}

	@Override
	public boolean commitText(CharSequence text, int newCursorPosition)
	{
		// For example, "ok" sends 111 then 107.
		for (int i = 0; i < text.length(); ++i)
			KDNativeWindow.kdHandleCharEventNative(window.m_NativeHandle, text.charAt(i));
		return true;
	}

	@Override
	public boolean deleteSurroundingText(int beforeLength, int afterLength)
	{
		// Sends one backspace per call, whatever the lengths are; in the test, (1,0) gives a
		// single 8.
		KDNativeWindow.kdHandleCharEventNative(window.m_NativeHandle, 8);
		return true;
	}
}
