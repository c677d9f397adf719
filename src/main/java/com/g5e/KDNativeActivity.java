/*
 * Runs the platform's onCreate, loads the engine library, then hands this activity to its native
 * entry point.
 */
package com.g5e;

import android.app.Activity;
import android.os.Bundle;

/**
 * Loads the game's native library and starts native code with this activity. Subclasses load the
 * libraries it needs before calling onCreate.
 */
public class KDNativeActivity extends Activity
{
	static native void kdMainNative(Activity activity);

	@Override
	protected void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);

		// Must come before kdMainNative, which otherwise throws UnsatisfiedLinkError.
		System.loadLibrary("game");
		kdMainNative(this);
	}
}
