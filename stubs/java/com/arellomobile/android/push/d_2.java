// Stand-in for the push service's manager: it logs the registration and the tags it is sent.
package com.arellomobile.android.push;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class d_2
{
	final String appId;

	public d_2(Context context, String appId, String senderId)
	{
		this.appId = appId;
	}

	public void a(Context context)
	{
		Log.i("push", "register " + appId);
	}

	public static void a(Context context, Map<String, Object> tags, Object listener)
	{
		Log.i("push", "tags " + tags);
	}
}
