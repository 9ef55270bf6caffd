// Stand-in for AdMob's RewardItem.
package com.google.android.gms.ads.reward;

public class RewardItem
{
	/**
	 * The reward is fixed, unlike AdMob.
	 */
	public String getType()
	{
		return "coins";
	}

	public int getAmount()
	{
		return 10;
	}
}
