/*
 * Ends a native logout request through kdFacebookEndLogout. On completion it first wipes the
 * stored session preferences and then reports true. Each failure callback reports false and leaves
 * the stored session untouched.
 */
package com.g5e;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

class FacebookLogoutListener implements com.a.a.d
{
	final KDNativeFacebook facebook;

	FacebookLogoutListener(KDNativeFacebook facebook)
	{
		this.facebook = facebook;
	}
	
	@Override
	public void onComplete(String response, Object state)
	{
		SharedPreferences preferences = this.facebook.m_Context.getSharedPreferences("facebook-session", Context.MODE_PRIVATE);
		
		// Remove the old session from the preferences
		SharedPreferences.Editor editor = preferences.edit();
		// clear() removes every key in the "facebook-session" file. commit() writes synchronously,
		// so the wipe is on disk before native code hears that the logout succeeded.
		editor.clear();
		editor.commit();
		
		KDNativeFacebook.kdFacebookEndLogout(this.facebook.m_NativeHandle, true);
	}

	@Override
	public void onFacebookError(com.a.a.l e, Object state)
	{
		KDNativeFacebook.kdFacebookEndLogout(this.facebook.m_NativeHandle, false);
	}

	@Override
	public void onFileNotFoundException(FileNotFoundException e, Object state)
	{
		KDNativeFacebook.kdFacebookEndLogout(this.facebook.m_NativeHandle, false);
	}

	@Override
	public void onIOException(IOException e, Object state)
	{
		KDNativeFacebook.kdFacebookEndLogout(this.facebook.m_NativeHandle, false);
	}

	@Override
	public void onMalformedURLException(MalformedURLException e, Object state)
	{
		KDNativeFacebook.kdFacebookEndLogout(this.facebook.m_NativeHandle, false);
	}
}
