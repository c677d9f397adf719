/*
 * Reports the end of a dialog back to native code through kdFacebookEndDialog on the owner's
 * native handle. It sends true only on completion and false on cancel or either kind of error.
 */
package com.g5e;

import android.os.Bundle;

class FacebookDialogListener implements com.a.a.h
{
	final KDNativeFacebook facebook;
	
	FacebookDialogListener(KDNativeFacebook facebook)
	{
		this.facebook = facebook;
	}

	@Override
	public void onCancel()
	{
		KDNativeFacebook.kdFacebookEndDialog(this.facebook.m_NativeHandle, false);
	}

	@Override
	public void onComplete(Bundle values)
	{
		// The returned values bundle is not passed on, so native code learns only that the dialog
		// succeeded.
		KDNativeFacebook.kdFacebookEndDialog(this.facebook.m_NativeHandle, true);
	}

	@Override
	public void onError(com.a.a.e error)
	{
		KDNativeFacebook.kdFacebookEndDialog(this.facebook.m_NativeHandle, false);
	}

	@Override
	public void onFacebookError(com.a.a.l error)
	{
		KDNativeFacebook.kdFacebookEndDialog(this.facebook.m_NativeHandle, false);
	}
}
