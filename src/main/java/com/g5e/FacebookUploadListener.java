/*
 * Ends a native upload request through kdFacebookEndUpload on the owner's native handle: true when
 * the request completes, false for any of the four error callbacks.
 */
package com.g5e;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

class FacebookUploadListener implements com.a.a.d
{
	final KDNativeFacebook facebook;

	FacebookUploadListener(KDNativeFacebook facebook)
	{
		this.facebook = facebook;
	}
	
	@Override
	public void onComplete(String response, Object state)
	{
		// The response text is dropped, so native code learns only success or failure.
		KDNativeFacebook.kdFacebookEndUpload(this.facebook.m_NativeHandle, true);
	}

	@Override
	public void onFacebookError(com.a.a.l e, Object state)
	{
		KDNativeFacebook.kdFacebookEndUpload(this.facebook.m_NativeHandle, false);
	}

	@Override
	public void onFileNotFoundException(FileNotFoundException e, Object state)
	{
		KDNativeFacebook.kdFacebookEndUpload(this.facebook.m_NativeHandle, false);
	}

	@Override
	public void onIOException(IOException e, Object state)
	{
		KDNativeFacebook.kdFacebookEndUpload(this.facebook.m_NativeHandle, false);
	}

	@Override
	public void onMalformedURLException(MalformedURLException e, Object state)
	{
		KDNativeFacebook.kdFacebookEndUpload(this.facebook.m_NativeHandle, false);
	}
}
