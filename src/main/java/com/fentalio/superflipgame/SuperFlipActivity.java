/*
 * Connects a Qt-based Android game to rewarded video ads and Google Play Games services. Native
 * code calls the public methods, and results come back through the static native callbacks. Ad
 * work is posted to the UI thread, and onCreate must have run first because it creates the ad
 * instance. Game services connect in onStart and disconnect in onStop. Leaderboard and achievement
 * requests made while disconnected set pending flags, which onConnected carries out and
 * onConnectionFailed reports as failed.
 */
package com.fentalio.superflipgame;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.example.games.basegameutils.BaseGameUtils;

import java.util.ArrayList;

public class SuperFlipActivity
extends 	org.qtproject.qt5.android.bindings.QtActivity
implements 	GoogleApiClient.ConnectionCallbacks,
			GoogleApiClient.OnConnectionFailedListener
{
	// Ads members
	private RewardedVideoAd rewardedVideo;
	/**
	 * Every later load registers these IDs as test devices. Additions are posted to the UI thread,
	 * so they apply to load calls queued after them.
	 */
	private ArrayList<String> m_TestDevices = new ArrayList<String>();
	/**
	 * Set by the ad listener when an ad arrives and cleared by show. isLoaded() reads it from the
	 * caller's thread.
	 */
	private boolean isLoaded;

	// Game Services members
	private GoogleApiClient mGoogleApiClient;
	private boolean isAuthenticated;
	/**
	 * The sign-in resolution uses this request code, and onActivityResult matches it to end that
	 * resolution.
	 */
	private static final int RC_SIGN_IN = 9001;
	/**
	 * Stops onConnectionFailed from starting a second resolution while one is still pending.
	 */
	private boolean mResolvingConnectionFailure = false;
	/**
	 * Pending request flags that onConnected opens and onConnectionFailed reports as failed,
	 * clearing each in both cases.
	 */
	private boolean mShowLeaderboards = false;
	private boolean mShowAchievements = false;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

		isLoaded = false;
		isAuthenticated = false;

		// Initiate GooglePlay API
		mGoogleApiClient = new GoogleApiClient.Builder(this)
			.addConnectionCallbacks(this)
			.addOnConnectionFailedListener(this)
			.addApi(com.google.android.gms.games.Games.API)
			.addScope(com.google.android.gms.games.Games.SCOPE_GAMES)
			.build();

		// Instantiate AdMob
		final SuperFlipActivity activity = this;
		// rewardedVideo is assigned later on the UI thread, so load, show and destroy depend on
		// this runnable having run.
		this.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				MobileAds.initialize(activity, "ca-app-pub-0000000000000000~0000000000");
				rewardedVideo = MobileAds.getRewardedVideoAdInstance(activity);
			}
		});
    }

	public void addTestDevice(final String deviceID)
	{
		this.runOnUiThread( new Runnable()
		{
			@Override
			public void run()
			{
				m_TestDevices.add(deviceID);
			}
		});
	}

	// Load a rewarded video ad and register its listener
	public void load(final String id)
	{
		this.runOnUiThread( new Runnable()
		{
			@Override
			public void run()
			{
				AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
				// The emulator is always added as a test device, on top of the IDs in
				// m_TestDevices.
				adRequestBuilder.addTestDevice(AdRequest.DEVICE_ID_EMULATOR);
				for (String testDevice : m_TestDevices)
				{
					adRequestBuilder.addTestDevice(testDevice);
				}
				rewardedVideo.loadAd(id, adRequestBuilder.build());

				// The listener forwards each ad event to the native callback of the same meaning.
				rewardedVideo.setRewardedVideoAdListener(new RewardedVideoAdListener()
				{
						@Override
						public void onRewardedVideoAdLoaded()
						{
							// The flag is set before onLoaded, so native code already sees
							// isLoaded() as true inside that callback.
							isLoaded = true;
							onLoaded();
						}

						@Override
						public void onRewardedVideoAdFailedToLoad(int errorCode)
						{

							onFailedToLoad(errorCode);
						}

						@Override
						public void onRewardedVideoAdOpened()
						{
							onOpened();
						}

						@Override
						public void onRewardedVideoStarted()
						{
							onStarted();
						}

						@Override
						public void onRewardedVideoAdClosed()
						{
							onClosed();
						}

						@Override
						public void onRewarded(RewardItem item)
						{
							onGiveReward(item.getType(), item.getAmount());
						}

						@Override
						public void onRewardedVideoAdLeftApplication()
						{
							onLeftApplication();
						}
				});
			}
		});
	}

	public boolean isLoaded()
	{
		return isLoaded;
	}

	public void show()
	{
		this.runOnUiThread( new Runnable()
		{
			@Override
			public void run()
			{
				// This checks the SDK's own loaded state rather than the field. With no ready ad,
				// nothing happens and no callback fires.
				if (rewardedVideo.isLoaded())
				{
					// Clearing the flag first means isLoaded() reports false from playback until a
					// later load succeeds.
					isLoaded = false;
					rewardedVideo.show();
				}
			}
		});
	}

	public void destroy()
	{
		rewardedVideo.destroy();
	}

	public void authenticate()
	{
		// Skips connect when a connection is already pending or established.
		if (!mGoogleApiClient.isConnecting() && !mGoogleApiClient.isConnected())
		{
			Log.d("Google Play", "Authenticating...");
			mGoogleApiClient.connect();
		}
	}

	public boolean isAuthenticated()
	{
		return isAuthenticated;
	}

	public void unlockAchievement(String achievementID)
	{
		if (mGoogleApiClient.isConnected())
		{
			Log.d("Google Play", "Unlocking achievement...");
			com.google.android.gms.games.Games.Achievements.unlock(mGoogleApiClient, achievementID);
			// Success is reported as soon as the unlock request is issued, without waiting for its
			// result.
			onAchievementUnlocked();
		}
		else
		{
			onUnlockAchievementFailed();
		}
	}

	public void submitScore(int score, String leaderboardID)
	{
		if (mGoogleApiClient.isConnected())
		{
			Log.d("Google Play", "Submiting score...");
			com.google.android.gms.games.Games.Leaderboards.submitScore(mGoogleApiClient, leaderboardID, score);
			// As with achievements, success is reported right after the request is issued.
			onScoreSubmitted();
		}
		else
		{
			onSubmitScoreFailed();
		}
	}

	public void showLeaderboards()
	{
		if (mGoogleApiClient.isConnected())
		{
			// Request code 1 differs from RC_SIGN_IN, so onActivityResult only passes this result
			// to super.
			startActivityForResult(com.google.android.gms.games.Games.Leaderboards.getAllLeaderboardsIntent(mGoogleApiClient), 1);
		}
		else if (!mGoogleApiClient.isConnecting())
		{
			// Remembers the request so onConnected opens the screen. If a connection is already in
			// progress, the call does nothing and sets no flag.
			mShowLeaderboards = true;
			authenticate();
		}
	}

	public void showAchievements()
	{
		if (mGoogleApiClient.isConnected())
		{
			startActivityForResult(com.google.android.gms.games.Games.Achievements.getAchievementsIntent(mGoogleApiClient), 1);
		}
		else if (!mGoogleApiClient.isConnecting())
		{
			mShowAchievements = true;
			authenticate();
		}
	}

	public static void share(String body, String filename, String url)
	{
		// Returns silently when no Qt activity exists. The text is body and url joined by a space.
		// The file name is parsed as a URI and sent as a PNG stream with read permission granted
		// to the receiving app.
		if (org.qtproject.qt5.android.QtNative.activity() != null)
		{
			Intent shareIntent = new Intent();
			shareIntent.setAction(Intent.ACTION_SEND);
			shareIntent.putExtra(Intent.EXTRA_TEXT, body + " " + url);
			shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(filename));
			shareIntent.setType("image/png");
			shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			org.qtproject.qt5.android.QtNative.activity().startActivity(Intent.createChooser(shareIntent, "Share your score!"));
		}
	}

	/**
	 * Implemented in native code and called from the ad listener and the game service methods
	 * below.
	 */
	private static native void onLoaded();
	private static native void onFailedToLoad(int errorCode);
	private static native void onOpened();
	private static native void onStarted();
	private static native void onClosed();
	private static native void onGiveReward(String type, float amount);
	private static native void onLeftApplication();

	private static native void onAuthenticated();
	private static native void onAuthenticationFailed();
	private static native void onAchievementUnlocked();
	private static native void onUnlockAchievementFailed();
	private static native void onScoreSubmitted();
	private static native void onSubmitScoreFailed();
	private static native void onShowLeaderboardsFailed();
	private static native void onShowAchievementsFailed();

	// Game Services
	@Override
	public void onStart()
	{
		super.onStart();
		// Connects each time the activity starts; onStop disconnects when connected.
		mGoogleApiClient.connect();
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	@Override
	public void onStop()
	{
		super.onStop();
		if (mGoogleApiClient.isConnected())
		{
			mGoogleApiClient.disconnect();
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}
	
	/**
	 * The empty body makes the back key do nothing.
	 */
	@Override
    public void onBackPressed()
	{
    }

	@Override
	public void onConnected(Bundle bundle)
	{
		Log.d("Google Play", "On connected");
		// Each pending flag is cleared before its screen opens, so a request opens only once.
		isAuthenticated = true;
		onAuthenticated();

		if (mShowLeaderboards)
		{
			mShowLeaderboards = false;
			startActivityForResult(com.google.android.gms.games.Games.Leaderboards.getAllLeaderboardsIntent(mGoogleApiClient), 1);
		}

		if (mShowAchievements)
		{
			mShowAchievements = false;
			startActivityForResult(com.google.android.gms.games.Games.Achievements.getAchievementsIntent(mGoogleApiClient), 1);
		}
	}

	@Override
	public void onConnectionSuspended(int i)
	{
		Log.d("Google Play", "On connection suspended");
		// Reconnects straight away after a suspension.
		mGoogleApiClient.connect();
	}

	@Override
	public void onConnectionFailed(ConnectionResult connectionResult)
	{
		Log.d("Google Play", String.format("On connection failed: %d", connectionResult.getErrorCode()));
		// Native code hears of an authentication failure only when a screen request was pending. A
		// failed connect started by onStart or authenticate alone sends no callback.
		if (mShowLeaderboards)
		{
			onAuthenticationFailed();
			onShowLeaderboardsFailed();
			mShowLeaderboards = false;
		}

		if (mShowAchievements)
		{
			onAuthenticationFailed();
			onShowAchievementsFailed();
			mShowAchievements = false;
		}

		if (!mResolvingConnectionFailure)
		{
			mResolvingConnectionFailure = true;
			// The helper returns false when it could not start a resolution, and resetting the
			// flag then lets a later failure try again. On true, the flag stays set until
			// onActivityResult sees RC_SIGN_IN.
			if (!BaseGameUtils.resolveConnectionFailure(this, mGoogleApiClient, connectionResult, RC_SIGN_IN, getString(R.string.sign_in_failed)))
			{
				mResolvingConnectionFailure = false;
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == RC_SIGN_IN)
		{
			// The flag is cleared whatever the resultCode, and no reconnect is started here.
			mResolvingConnectionFailure = false;
		}
	}
}
