// Stand-in for the Amazon games service's client: it logs what it is asked and reports the service
// ready at once with a client.
package com.amazon.ags.api;

import android.app.Activity;
import android.util.Log;

import java.util.EnumSet;

public class AmazonGamesClient
{
	public static void initialize(Activity activity, AmazonGamesCallback callback, EnumSet<AmazonGamesFeature> features)
	{
		Log.i("amazon", "initialize " + features);
		// Reports ready at once; the real client connects asynchronously first.
		callback.onServiceReady(new AmazonGamesClient());
	}

	public static void release()
	{
		Log.i("amazon", "release");
	}
}
