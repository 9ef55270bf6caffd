// Stand-in for Qt 5's QtActivity.
package org.qtproject.qt5.android.bindings;

import android.app.Activity;
import android.os.Bundle;
import org.qtproject.qt5.android.QtNative;

public class QtActivity extends Activity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Unlike Qt, this onCreate only records the activity.
		super.onCreate(savedInstanceState);
		QtNative.m_activity = this;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		QtNative.m_activity = null;
	}
}
