// Stand-in for AdMob's RewardedVideoAd.
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd
{
	public AdRequest request;
	private RewardedVideoAdListener listener;
	private boolean loaded;

	public void setRewardedVideoAdListener(RewardedVideoAdListener listener)
	{
		this.listener = listener;
	}

	public void loadAd(String adUnitId, AdRequest request)
	{
		this.request = request;
		new android.os.Handler(android.os.Looper.getMainLooper()).post(() ->
		{
			if (adUnitId.isEmpty())
			{
				listener.onRewardedVideoAdFailedToLoad(1);
			}
			else
			{
				loaded = true;
				listener.onRewardedVideoAdLoaded();
			}
		});
	}

	public boolean isLoaded()
	{
		return loaded;
	}

	/**
	 * Here show fires opened, started, rewarded and closed at once, unlike AdMob, which first
	 * plays the video.
	 */
	public void show()
	{
		if (loaded)
		{
			loaded = false;
			listener.onRewardedVideoAdOpened();
			listener.onRewardedVideoStarted();
			listener.onRewarded(new RewardItem());
			listener.onRewardedVideoAdClosed();
		}
	}

	public void destroy()
	{
		loaded = false;
	}
}
