// Native game stand-in for the window's native calls.
package engine;

import com.g5e.KDNativeWindow;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

@Implements(KDNativeWindow.class)
public class ShadowKDNativeWindow extends ShadowSurfaceView
{
	@Implementation
	protected static void kdHandleSurfaceDestroyedNative(int handle)
	{
		Engine.call("kdHandleSurfaceDestroyedNative", handle);
	}

	@Implementation
	protected static int kdGetSwapCountNative(int handle)
	{
		return Engine.call("kdGetSwapCountNative", handle) ? 1 : 0;
	}

	@Implementation
	protected static boolean kdHandleKeyEventNative(int handle, int action, int keyCode)
	{
		return Engine.call("kdHandleKeyEventNative", handle, action, keyCode);
	}

	@Implementation
	protected static boolean kdHandleCharEventNative(int handle, int character)
	{
		return Engine.call("kdHandleCharEventNative", handle, character);
	}

	@Implementation
	protected static boolean kdHandlePointerEventNative(int handle, int index, int action, float x, float y)
	{
		return Engine.call("kdHandlePointerEventNative", handle, index, action, x, y);
	}
}
