// Native game stand-in for the store's native call.
package engine;

import com.g5e.KDNativeStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(KDNativeStore.class)
public class ShadowKDNativeStore
{
	@Implementation
	protected static void onEndPurchaseNative(int handle, Object token, String receiptData, int result)
	{
		Engine.call("onEndPurchaseNative", handle, token, receiptData, result);
	}
}
