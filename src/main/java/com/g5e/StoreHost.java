/*
 * What store code needs from its host: the activity, config, dialogs and strings by key, plus a
 * callback that delivers a purchase's token, receipt data and result.
 */
package com.g5e;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;

import org.json.JSONObject;

public interface StoreHost
{
	Activity				getActivity();
	
	AlertDialog				getAlertDialog(String message);
	JSONObject				getConfig();
	ProgressDialog			getProgressDialog();
	String					getString(String key);
	
	void					onEndPurchase(Object token, String receiptData, PurchaseResult result);
}
