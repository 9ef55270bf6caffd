// Stand-in for BaseGameUtils: opens sign-in (error 4) or shows the failure.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public class BaseGameUtils
{
	public static boolean resolveConnectionFailure(Activity activity, GoogleApiClient client, ConnectionResult result, int requestCode, String message)
	{
		// Only code 4 is resolved here; BaseGameUtils resolves any failure that has a resolution.
		if (result.getErrorCode() == 4)
		{
			activity.startActivityForResult(new Intent("games.SIGN_IN"), requestCode);
			return true;
		}
		new AlertDialog.Builder(activity).setMessage(message).show();
		return false;
	}
}
