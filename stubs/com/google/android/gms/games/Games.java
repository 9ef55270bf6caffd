// Stand-in for Play Games services.
package com.google.android.gms.games;

import android.content.Intent;
import com.google.android.gms.common.api.GoogleApiClient;

public class Games
{
	/**
	 * These are plain strings here, unlike Play Games, which uses Api and Scope objects.
	 */
	public static final String API = "games";
	public static final String SCOPE_GAMES = "games";

	public static class Achievements
	{
		public static final java.util.Set<String> unlocked = new java.util.HashSet<>();

		public static void unlock(GoogleApiClient client, String achievementId)
		{
			unlocked.add(achievementId);
		}

		public static Intent getAchievementsIntent(GoogleApiClient client)
		{
			return new Intent("games.SHOW_ACHIEVEMENTS");
		}
	}

	public static class Leaderboards
	{
		public static final java.util.Map<String, Long> scores = new java.util.HashMap<>();

		public static void submitScore(GoogleApiClient client, String leaderboardId, long score)
		{
			scores.put(leaderboardId, score);
		}

		public static Intent getAllLeaderboardsIntent(GoogleApiClient client)
		{
			return new Intent("games.SHOW_LEADERBOARDS");
		}
	}
}
