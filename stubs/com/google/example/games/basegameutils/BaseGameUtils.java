// Stand-in for BaseGameUtils: only shows a failed sign-in.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.app.AlertDialog;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public class BaseGameUtils
{
	public static boolean resolveConnectionFailure(Activity activity, GoogleApiClient client, ConnectionResult result, int requestCode, String message)
	{
		new AlertDialog.Builder(activity).setMessage(message).show();
		return false;
	}
}
