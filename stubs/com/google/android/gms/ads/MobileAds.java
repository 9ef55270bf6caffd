// Stand-in for AdMob's MobileAds.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds
{
	public static RewardedVideoAd rewardedVideoAd;

	/**
	 * Does nothing here, unlike AdMob, which initializes the SDK.
	 */
	public static void initialize(Context context, String applicationId)
	{
	}

	public static RewardedVideoAd getRewardedVideoAdInstance(Context context)
	{
		return rewardedVideoAd = new RewardedVideoAd();
	}
}
