/*
 * Contract for a purchase backend: start a purchase or unlock, finish one with a token and result,
 * restore purchases, and tear down.
 */
package com.g5e;

public interface PurchaseService
{
	void 					beginPurchase(String m_ProductID);
	boolean					beginUnlockPurchase(String m_ProductID, boolean bVerify);
	
	void					destroy();
	
	void					endPurchase(Object token, boolean result);

	void					restorePurchases();
}
