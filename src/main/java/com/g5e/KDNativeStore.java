/*
 * Every public method forwards to the one BillingService built in the constructor. That service
 * reaches the store's activity, config, progress dialog and Strings through the KDNativeStoreHost
 * it is given. Results return to native code through onEndPurchaseNative, and destroy shuts the
 * service down and clears the handle.
 */
package com.g5e;

import android.app.Activity;
import android.app.ProgressDialog;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The store that native code creates: it hands native requests to the purchase service, which
 * reaches back through a KDNativeStoreHost.
 */
public class KDNativeStore
{
	/** Strings for the store's dialogs, filled by native code. */
	public static HashMap<String, Object> Strings = new HashMap<String, Object>();

	protected Activity				m_Activity;
	protected JSONObject			m_Config;
	protected ProgressDialog		m_ProgressDialog;
	protected int					m_NativeHandle;
	protected PurchaseService		m_Service;

	public KDNativeStore(Activity activity, int nativeHandle, String config) throws JSONException
	{
		m_Activity			= activity;
		m_NativeHandle		= nativeHandle;
		// Config text that is not a JSON object throws JSONException here, so no dialog or service
		// is ever built.
		m_Config			= new JSONObject(config);
		m_ProgressDialog	= new ProgressDialog(activity);
		m_Service			= new BillingService(new KDNativeStoreHost(this));
	}

	static native void onEndPurchaseNative(int nativeHandle, Object token, String receiptData, int result);

	public void beginPurchase(String productID)
	{
		m_Service.beginPurchase(productID);
	}

	public boolean beginUnlockPurchase(String productID, boolean verify)
	{
		return m_Service.beginUnlockPurchase(productID, verify);
	}

	public void endPurchase(Object token, boolean result)
	{
		m_Service.endPurchase(token, result);
	}

	public void restorePurchases()
	{
		m_Service.restorePurchases();
	}

	public void destroy()
	{
		// The service is shut down before the handle is zeroed.
		m_Service.destroy();
		m_NativeHandle = 0;
	}
}
