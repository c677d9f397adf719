/*
 * Adapts KDNativeStore to the StoreHost interface. Store code reaches the activity, config, shared
 * progress dialog and string table through the owning store's fields, and the purchase outcome is
 * handed to native code.
 */
package com.g5e;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import org.json.JSONObject;

class KDNativeStoreHost implements StoreHost
{
	final KDNativeStore store;
	
	KDNativeStoreHost(KDNativeStore store)
	{
		this.store = store;
	}
	
	@Override
	public Activity getActivity()
	{
		return store.m_Activity;
	}

	@Override
	public AlertDialog getAlertDialog(String message)
	{
		AlertDialog alertDialog = new AlertDialog.Builder(store.m_Activity).create();
		alertDialog.setMessage(message);
		// The OK button only dismisses the dialog and reports nothing.
		alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new StoreDismissListener(this));
		return alertDialog;
	}

	@Override
	public JSONObject getConfig()
	{
		return store.m_Config;
	}

	@Override
	public ProgressDialog getProgressDialog()
	{
		return store.m_ProgressDialog;
	}

	@Override
	public String getString(String key)
	{
		return (String)KDNativeStore.Strings.get(key);
	}
	
	@Override
	public void onEndPurchase(Object token, String receiptData, PurchaseResult result)
	{
		// The enum travels as its ordinal, which PurchaseResult.valueOf(int) turns back into a
		// constant, so the order of the constants is part of the contract with native code.
		KDNativeStore.onEndPurchaseNative(this.store.m_NativeHandle, token, receiptData, result.ordinal());
	}
}
