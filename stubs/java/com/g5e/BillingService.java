// Stand-in for the billing service, which is not to be had here. It logs each request and answers
// unpaid: a purchase ends CANCELED, an unlock purchase is refused and a restore finds nothing.
package com.g5e;

import android.util.Log;

class BillingService implements PurchaseService
{
	final StoreHost host;

	BillingService(StoreHost host)
	{
		this.host = host;
	}

	public void beginPurchase(String m_ProductID)
	{
		Log.i("billing", "purchase " + m_ProductID);
		host.onEndPurchase(m_ProductID, null, PurchaseResult.CANCELED);
	}

	public boolean beginUnlockPurchase(String m_ProductID, boolean bVerify)
	{
		Log.i("billing", "unlock " + m_ProductID);
		return false;
	}

	public void destroy()
	{
		Log.i("billing", "destroy");
	}

	public void endPurchase(Object token, boolean result)
	{
		Log.i("billing", "end " + token + " " + result);
	}

	public void restorePurchases()
	{
		Log.i("billing", "restore");
	}
}
