// Start: runs SuperFlipActivity and prints what reached the game's side.
package com.fentalio.superflipgame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SuperFlipExample
{
	@Test
	public void start()
	{
		Robolectric.buildActivity(SuperFlipActivity.class).create().start().resume();
		// Runs the tasks posted to the main looper, such as the stub sign-in, so their callbacks
		// are in calls before it is printed.
		org.robolectric.shadows.ShadowLooper.idleMainLooper();
		System.out.println("Reached the game: " + ShadowSuperFlipActivity.calls);
	}
}
