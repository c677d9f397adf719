// Stand-in for the social SDK's session, a sign-in service that is not to be had here: it logs each
// call and completes its listener at once.
package com.a.a;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class c
{
	public static void a(Context context, String action, h listener)
	{
		Log.i("social", "dialog " + action);
		listener.onComplete(new Bundle());
	}

	public static void a(Context context, d listener)
	{
		Log.i("social", "logout");
		listener.onComplete("true", null);
	}

	public static void a(Context context, byte[] photo, String caption, d listener)
	{
		Log.i("social", "upload " + photo.length + " " + caption);
		listener.onComplete("{}", null);
	}
}
