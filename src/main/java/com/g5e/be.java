/*
 * Acts as the Amazon games client's ready callback; through this path the activity receives a
 * client only once the service reports ready.
 */
package com.g5e;

import com.amazon.ags.api.AmazonGamesCallback;
import com.amazon.ags.api.AmazonGamesClient;

/**
 * Hands the ready Amazon games client to the activity, which releases it on pause.
 */
class be implements AmazonGamesCallback
{
	final MainActivity activity;

	be(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onServiceReady(AmazonGamesClient client)
	{
		activity.amazonGamesClient = client;
	}
}
