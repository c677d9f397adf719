/*
 * Click handler for the store's alert button; it only dismisses the dialog.
 */
package com.g5e;

import android.content.DialogInterface;

class StoreDismissListener implements DialogInterface.OnClickListener
{	
	final KDNativeStoreHost host;
	
	StoreDismissListener(KDNativeStoreHost host)
	{
		this.host = host;
	}
	
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
