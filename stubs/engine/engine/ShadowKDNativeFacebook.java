// Native game stand-in for the social requests' native calls.
package engine;

import com.g5e.KDNativeFacebook;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(KDNativeFacebook.class)
public class ShadowKDNativeFacebook
{
	@Implementation
	protected static void kdFacebookEndDialog(int handle, boolean result)
	{
		Engine.call("kdFacebookEndDialog", handle, result);
	}

	@Implementation
	protected static void kdFacebookEndLogout(int handle, boolean result)
	{
		Engine.call("kdFacebookEndLogout", handle, result);
	}

	@Implementation
	protected static void kdFacebookEndUpload(int handle, boolean result)
	{
		Engine.call("kdFacebookEndUpload", handle, result);
	}
}
