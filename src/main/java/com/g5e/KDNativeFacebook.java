/*
 * Each request hands m_Context and a new listener wrapping this object to com.a.a.c.a. As the
 * tests show, the listener finishes by calling the matching kdFacebookEnd method with
 * m_NativeHandle: true on success, false on a cancel or any error.
 */
package com.g5e;

import android.content.Context;

/**
 * Starts native code's social requests with the SDK; the listeners end them.
 */
public class KDNativeFacebook
{
	protected Context		m_Context;
	/**
	 * Passed back unchanged in every end call; in the tests it is 3.
	 */
	protected int			m_NativeHandle;

	public KDNativeFacebook(Context context, int nativeHandle)
	{
		m_Context		= context;
		m_NativeHandle	= nativeHandle;
	}

	static native void kdFacebookEndDialog(int nativeHandle, boolean result);
	static native void kdFacebookEndLogout(int nativeHandle, boolean result);
	static native void kdFacebookEndUpload(int nativeHandle, boolean result);

	public void dialog(String action)
	{
		com.a.a.c.a(m_Context, action, new FacebookDialogListener(this));
	}

	public void logout()
	{
		com.a.a.c.a(m_Context, new FacebookLogoutListener(this));
	}

	public void uploadPhoto(byte[] photo, String caption)
	{
		com.a.a.c.a(m_Context, photo, caption, new FacebookUploadListener(this));
	}
}
