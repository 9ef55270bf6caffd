// Stand-in for AdMob's AdRequest.
package com.google.android.gms.ads;

public class AdRequest
{
	public static final String DEVICE_ID_EMULATOR = "emulator";

	/**
	 * Real AdRequest keeps test devices private; this stub exposes them.
	 */
	public final java.util.List<String> testDevices = new java.util.ArrayList<>();

	public static class Builder
	{
		private final AdRequest request = new AdRequest();

		public Builder addTestDevice(String deviceId)
		{
			request.testDevices.add(deviceId);
			return this;
		}

		public AdRequest build()
		{
			return request;
		}
	}
}
