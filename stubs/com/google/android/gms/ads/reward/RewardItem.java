// Stand-in for AdMob's RewardItem: its one reward.
package com.google.android.gms.ads.reward;

public class RewardItem
{
	public String getType()
	{
		return "coins";
	}

	public int getAmount()
	{
		return 10;
	}
}
