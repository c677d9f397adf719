/*
 * Game activity that adds audio, push and Amazon game services to KDNativeActivity. onCreate loads
 * native libraries, creates the FMOD device, and registers with Pushwoosh only for two known
 * package names. onResume and onPause set up and release the Amazon games client on Amazon builds.
 * sendTag forwards a single tag when push is enabled.
 */
package com.g5e;

import android.os.Bundle;
import android.util.Log;

import com.amazon.ags.api.AmazonGamesClient;
import com.amazon.ags.api.AmazonGamesFeature;
import com.arellomobile.android.push.d_2;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.fmod.FMODAudioDevice;

public class MainActivity extends KDNativeActivity
{
	private FMODAudioDevice  audioDevice;

	private static MainActivity instance = null;

	/**
	 * Set in onCreate from the package name; sendTag does nothing while it is false.
	 */
	public static boolean m_bUsePushWoosh;

	public static String PACKAGE_NAME;

	public static void sendTag(String sKey, Object value)
	{
		if(m_bUsePushWoosh)
		{
			try
			{
				Map<String, Object> tags = new HashMap<String, Object>();
				tags.put(sKey, value);
				// Failures here, as in registration, are caught as Throwable and logged, so they
				// do not propagate to the caller.
				d_2.a(instance, tags, null);
			}
			catch (Throwable error)
			{
				Log.e("Pushwoosh", error.toString());
			}
		}
	}

	@Override
	protected void onCreate(Bundle bundle)
	{
		// Loaded before super.onCreate, so the libraries are in place when the base activity
		// starts.
		System.loadLibrary("fmodex");
		if(isAmazonBuild())
		{
			System.loadLibrary("AmazonGamesJni");
		}
		super.onCreate(bundle);

		audioDevice = new FMODAudioDevice();
		audioDevice.a();

		m_bUsePushWoosh = false;
		PACKAGE_NAME = getApplicationContext().getPackageName();
		if(PACKAGE_NAME.equals("com.g5e.youdasurvivor2") || PACKAGE_NAME.equals("com.g5e.youdasurvivor2.full"))
		{
			m_bUsePushWoosh = true;
		}
		try
		{
			if(m_bUsePushWoosh)
			{
				if (PACKAGE_NAME.equals("com.g5e.youdasurvivor2"))
				{
					String sAppID = "PUSHWOOSH_FREE_APP_ID";
					Log.d("Free app id = ", sAppID);
					
					d_2 pushWoosh = new d_2(this, sAppID, "GCM_SENDER_ID");
					pushWoosh.a(this);
				}
				else
				{
					String sAppID = "PUSHWOOSH_FULL_APP_ID";
					Log.d("Full app id = ", sAppID);

					d_2 pushWoosh = new d_2(this, sAppID, "GCM_SENDER_ID");
					pushWoosh.a(this);
				}

				// Set only after registration returns without throwing.
				instance = this;
			}
		}
		catch (Throwable error)
		{
			Log.e("Pushwoosh", error.toString());
		}
	}

	@Override
	protected void onDestroy()
	{
		audioDevice.b();
		audioDevice = null;

		super.onDestroy();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		
		if(amazonGamesClient != null)
		{
			AmazonGamesClient.release();
			amazonGamesClient = null;
		}
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		
		try
		{
			if(isAmazonBuild())
			{
				AmazonGamesClient.initialize(this, new be(this), EnumSet.of(AmazonGamesFeature.Achievements, AmazonGamesFeature.Leaderboards));
			}
		}
		catch (Throwable error)
		{
			Log.e("AmazonGamesCircle", error.toString());
		}
	}

	private boolean isAmazonBuild()
	{
		// True when ".amzn" appears anywhere in the package name.
		return getPackageName().lastIndexOf(".amzn") != -1;
	}

	AmazonGamesClient amazonGamesClient = null;
}
