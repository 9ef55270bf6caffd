// Stand-in for the game's C++ side.
package com.fentalio.superflipgame;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * Takes the place of SuperFlipActivity's static callbacks under Robolectric, so each call that
 * would reach the game is recorded in calls instead.
 */
@Implements(SuperFlipActivity.class)
public class ShadowSuperFlipActivity extends ShadowActivity
{
	/**
	 * This list is static and is never reset here; SuperFlipActivityTest clears it before each
	 * test. Each entry is the method name followed by its arguments, separated by spaces.
	 */
	public static final java.util.List<String> calls = new java.util.ArrayList<>();

	@Implementation public static void onLoaded()
	{
		calls.add("onLoaded");
	}

	@Implementation public static void onFailedToLoad(int errorCode)
	{
		calls.add("onFailedToLoad " + errorCode);
	}

	@Implementation public static void onOpened()
	{
		calls.add("onOpened");
	}

	@Implementation public static void onStarted()
	{
		calls.add("onStarted");
	}

	@Implementation public static void onClosed()
	{
		calls.add("onClosed");
	}

	@Implementation public static void onGiveReward(String type, float amount)
	{
		// The amount is a float, so a reward of 10 is recorded as "onGiveReward coins 10.0".
		calls.add("onGiveReward " + type + " " + amount);
	}

	@Implementation public static void onAuthenticated()
	{
		calls.add("onAuthenticated");
	}

	@Implementation public static void onAuthenticationFailed()
	{
		calls.add("onAuthenticationFailed");
	}

	@Implementation public static void onAchievementUnlocked()
	{
		calls.add("onAchievementUnlocked");
	}

	@Implementation public static void onUnlockAchievementFailed()
	{
		calls.add("onUnlockAchievementFailed");
	}

	@Implementation public static void onScoreSubmitted()
	{
		calls.add("onScoreSubmitted");
	}

	@Implementation public static void onSubmitScoreFailed()
	{
		calls.add("onSubmitScoreFailed");
	}

	@Implementation public static void onShowLeaderboardsFailed()
	{
		calls.add("onShowLeaderboardsFailed");
	}

	@Implementation public static void onShowAchievementsFailed()
	{
		calls.add("onShowAchievementsFailed");
	}
}
