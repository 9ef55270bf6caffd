/*
 * Drives SuperFlipActivity through Robolectric's ActivityController and checks what it passes to
 * the game, recorded by ShadowSuperFlipActivity, and to the stubbed ad and Play Games classes.
 * Each test begins with a created but not started activity and an empty call log. Stub sign-in and
 * ad loading are posted to the main looper and run only when idle() drains it, so where idle() is
 * called decides which callbacks have arrived at each assertion. The stub state in MobileAds,
 * Games.Achievements and Games.Leaderboards is static and is not reset between tests.
 */
package com.fentalio.superflipgame;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.content.Intent;
import android.os.Looper;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.games.Games;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SuperFlipActivityTest
{
	private ActivityController<SuperFlipActivity> controller;
	private SuperFlipActivity activity;

	@Before
	public void create()
	{
		// The log is a static list and outlives each test, so it has to be cleared before the
		// activity is created.
		ShadowSuperFlipActivity.calls.clear();
		controller = Robolectric.buildActivity(SuperFlipActivity.class).create();
		activity = controller.get();
	}

	private void idle()
	{
		// Runs the tasks the stubs posted, such as the delayed connect in GoogleApiClient and the
		// delayed result in RewardedVideoAd.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void assertCalls(String expected)
	{
		assertEquals(expected, ShadowSuperFlipActivity.calls.toString());
	}

	private Intent assertStarted(String action, int requestCode)
	{
		// Takes the next recorded start off the queue, so a second call checks the start after it.
		var result = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(action, result.intent.getAction());
		assertEquals(requestCode, result.requestCode);
		return result.intent;
	}

	@Test
	public void startSignsInAgainAfterStopOrSuspensionKeepsTheGameOnBackAndShares()
	{
		controller.start();
		idle();
		controller.stop();
		activity.authenticate();
		idle();
		controller.restart().stop();
		activity.onConnectionSuspended(1);
		idle();
		// There are three sign-ins: one after the first idle, one after authenticate, and one when
		// the last idle runs the connect that is still pending.
		assertCalls("[onAuthenticated, onAuthenticated, onAuthenticated]");
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		SuperFlipActivity.share("42", "s.png", "url");
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals("Share your score!", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		assertEquals("42 url", send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("s.png", send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
		controller.destroy();
		SuperFlipActivity.share("42", "s.png", "url");
		// The stub QtActivity clears QtNative's activity in onDestroy, and after that share starts
		// nothing.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void rewardedVideoLoadsWithTheTestDevicesAndPlaysOnceUntilDestroyed()
	{
		// An empty ad unit id makes the stub fail with code 1, which gives the first logged entry.
		activity.load("");
		idle();
		activity.addTestDevice("phone");
		activity.addTestDevice("tablet");
		activity.load("unit");
		// The activity adds the emulator id itself, ahead of the devices added through
		// addTestDevice.
		assertEquals("[emulator, phone, tablet]", MobileAds.rewardedVideoAd.request.testDevices.toString());
		idle();
		assertTrue(activity.isLoaded());
		activity.show();
		// The first show clears the stub's loaded flag, so the second show fires nothing.
		activity.show();
		assertFalse(activity.isLoaded());
		activity.load("unit");
		idle();
		activity.destroy();
		activity.show();
		// The stub reward is an int 10, so it is logged as the float 10.0. The last onLoaded comes
		// from the third load, because destroy made the final show do nothing.
		assertCalls("[onFailedToLoad 1, onLoaded, onOpened, onStarted, onGiveReward coins 10.0, onClosed, onLoaded]");
	}

	@Test
	public void gameServicesWaitForSignInAndFailWithIt()
	{
		activity.unlockAchievement("flip");
		activity.submitScore(42, "best");
		activity.showLeaderboards();
		idle();
		// A call made before sign-in waits until the connect runs in idle(), and then it starts
		// with request code 1.
		assertStarted("games.SHOW_LEADERBOARDS", 1);
		activity.showAchievements();
		assertStarted("games.SHOW_ACHIEVEMENTS", 1);
		activity.unlockAchievement("flip");
		activity.submitScore(42, "best");
		assertTrue(Games.Achievements.unlocked.contains("flip"));
		assertEquals("{best=42}", Games.Leaderboards.scores.toString());
		controller.start().stop();
		activity.showAchievements();
		activity.onConnectionFailed(new ConnectionResult(7));
		// Error 7 has no resolution in the stub BaseGameUtils, so it shows this dialog and the
		// waiting showAchievements fails.
		assertEquals("Google Play Games sign-in failed.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		idle();
		controller.restart().stop();
		activity.showLeaderboards();
		activity.onConnectionFailed(new ConnectionResult(4));
		// Error 4 opens sign-in with request code 9001. Returning result code 0 counts as a failed
		// sign-in and fails the waiting showLeaderboards.
		shadowOf(activity).receiveResult(assertStarted("games.SIGN_IN", 9001), 0, null);
		activity.onConnectionFailed(new ConnectionResult(4));
		assertStarted("games.SIGN_IN", 9001);
		assertCalls("[onUnlockAchievementFailed, onSubmitScoreFailed, onAuthenticated, onAchievementUnlocked, onScoreSubmitted, onAuthenticationFailed, onShowAchievementsFailed, onAuthenticated, onAuthenticationFailed, onShowLeaderboardsFailed]");
	}
}
