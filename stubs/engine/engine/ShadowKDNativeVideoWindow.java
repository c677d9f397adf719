// Native game stand-in for the video window's native call.
package engine;

import com.g5e.KDNativeVideoWindow;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowVideoView;

@Implements(KDNativeVideoWindow.class)
public class ShadowKDNativeVideoWindow extends ShadowVideoView
{
	@Implementation
	protected static void kdHandlePlaybackFinished(int handle)
	{
		Engine.call("kdHandlePlaybackFinished", handle);
	}
}
