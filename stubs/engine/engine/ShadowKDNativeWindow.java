// Native game stand-in for the window's native calls. It also stands in for the device's surface,
// which Robolectric's holder leaves null.
package engine;

import android.view.Surface;
import android.view.SurfaceHolder;

import com.g5e.KDNativeWindow;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

@Implements(KDNativeWindow.class)
public class ShadowKDNativeWindow extends ShadowSurfaceView
{
	private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
		final Surface surface = new Surface();

		@Override
		public Surface getSurface()
		{
			return surface;
		}
	};

	@Override
	@Implementation
	protected SurfaceHolder getHolder()
	{
		return holder;
	}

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
