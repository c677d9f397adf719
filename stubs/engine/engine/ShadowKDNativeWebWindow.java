// Native game stand-in for the web window's native calls; URL loads are left to the WebView.
package engine;

import com.g5e.KDNativeWebWindow;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

@Implements(KDNativeWebWindow.class)
public class ShadowKDNativeWebWindow extends ShadowViewGroup
{
	@Implementation
	protected static void kdHandlePageStarted(int handle)
	{
		Engine.call("kdHandlePageStarted", handle);
	}

	@Implementation
	protected static void kdHandlePageFinished(int handle)
	{
		Engine.call("kdHandlePageFinished", handle);
	}

	@Implementation
	protected static void kdHandleReceivedError(int handle)
	{
		Engine.call("kdHandleReceivedError", handle);
	}

	@Implementation
	protected static boolean kdHandleUrlLoad(int handle, String url)
	{
		Engine.call("kdHandleUrlLoad", handle, url);
		return false;
	}
}
