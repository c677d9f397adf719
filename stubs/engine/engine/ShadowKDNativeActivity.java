// Native game stand-in: its start does what a game does at start, a window realized at 800x480.
package engine;

import android.app.Activity;

import com.g5e.KDNativeActivity;
import com.g5e.KDNativeWindow;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(KDNativeActivity.class)
public class ShadowKDNativeActivity extends ShadowActivity
{
	@Implementation
	protected static void kdMainNative(Activity activity)
	{
		Engine.call("kdMainNative", 1);
		KDNativeWindow window = new KDNativeWindow(activity, 1);
		window.realize();
		window.setSize(800, 480);
	}
}
