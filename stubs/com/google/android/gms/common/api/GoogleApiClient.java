// Stand-in for Play services' GoogleApiClient.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient
{
	public interface ConnectionCallbacks
	{
		void onConnected(Bundle connectionHint);
		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener
	{
		void onConnectionFailed(ConnectionResult result);
	}

	private ConnectionCallbacks callbacks;
	private boolean connecting, connected;

	public static class Builder
	{
		private final GoogleApiClient client = new GoogleApiClient();

		public Builder(Context context)
		{
		}

		public Builder addConnectionCallbacks(ConnectionCallbacks callbacks)
		{
			client.callbacks = callbacks;
			return this;
		}

		/**
		 * The listener is dropped and connect always succeeds, unlike Play services, which reports
		 * failures to it.
		 */
		public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener)
		{
			return this;
		}

		public Builder addApi(String api)
		{
			return this;
		}

		public Builder addScope(String scope)
		{
			return this;
		}

		public GoogleApiClient build()
		{
			return client;
		}
	}

	public boolean isConnecting()
	{
		return connecting;
	}

	public boolean isConnected()
	{
		return connected;
	}

	public void connect()
	{
		if (!connecting && !connected)
		{
			connecting = true;
			new android.os.Handler(android.os.Looper.getMainLooper()).post(() ->
			{
				connecting = false;
				connected = true;
				callbacks.onConnected(null);
			});
		}
	}

	public void disconnect()
	{
		connected = false;
	}
}
