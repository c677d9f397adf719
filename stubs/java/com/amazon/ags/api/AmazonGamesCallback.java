// Stand-in for the Amazon games service's callback: told when the service is ready.
package com.amazon.ags.api;

public interface AmazonGamesCallback
{
	void onServiceReady(AmazonGamesClient client);
}
