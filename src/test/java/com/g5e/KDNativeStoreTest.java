/*
 * Drives the store under Robolectric with the engine shadows logging native calls. In this setup a
 * purchase ends at once without payment. The host must return the store's own activity, config,
 * progress dialog and strings, plus an alert that its button dismisses. PurchaseResult.valueOf
 * must map out-of-range values to CANCELED.
 */
package com.g5e;

import static engine.Engine.log;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class KDNativeStoreTest
{
	MainActivity activity;
	KDNativeStore store;

	@Before
	public void start() throws Exception
	{
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		store = new KDNativeStore(activity, 5, "{\"sandbox\":true}");
		ShadowLog.clear();
	}

	@Test
	public void purchaseEndsUnpaidAtNative()
	{
		store.beginPurchase("gold");
		// Handle 5, the product id as token, no receipt, and result 1, which valueOf maps to
		// CANCELED.
		assertEquals(Arrays.asList("onEndPurchaseNative 5 gold null 1"), log("engine"));
		assertFalse(store.beginUnlockPurchase("full", true));
	}

	@Test
	public void hostGivesTheStoresConfigDialogsAndStrings() throws Exception
	{
		// The cast relies on the constructor always building a BillingService.
		StoreHost host = ((BillingService)store.m_Service).host;
		assertSame(activity, host.getActivity());
		assertTrue(host.getConfig().getBoolean("sandbox"));
		assertSame(store.m_ProgressDialog, host.getProgressDialog());
		// The value is put after the store was built, yet the host sees it, so lookups read the
		// shared static map at call time.
		KDNativeStore.Strings.put("title", "Shop");
		assertEquals("Shop", host.getString("title"));

		AlertDialog alert = host.getAlertDialog("Thanks");
		alert.show();
		assertEquals("Thanks", shadowOf(alert).getMessage());
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the dismissal queued by the click before isShowing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(alert.isShowing());
	}

	@Test
	public void valueOfMapsNativeOrdinalsAndAnythingElseToCanceled()
	{
		assertEquals(PurchaseResult.PURCHASED, PurchaseResult.valueOf(0));
		assertEquals(PurchaseResult.CANCELED, PurchaseResult.valueOf(1));
		assertEquals(PurchaseResult.REFUNDED, PurchaseResult.valueOf(2));
		assertEquals(PurchaseResult.CANCELED, PurchaseResult.valueOf(-1));
		assertEquals(PurchaseResult.CANCELED, PurchaseResult.valueOf(3));
	}
}
