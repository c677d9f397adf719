// Stand-in for the Amazon games service's features.
package com.amazon.ags.api;

public enum AmazonGamesFeature
{
	Achievements,
	Leaderboards
}
