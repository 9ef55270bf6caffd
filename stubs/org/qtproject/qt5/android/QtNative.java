// Stand-in for Qt 5's QtNative.
package org.qtproject.qt5.android;

import android.app.Activity;

public class QtNative
{
	public static Activity m_activity;

	public static Activity activity()
	{
		return m_activity;
	}
}
