/*
 * Puts a HelpView with two drawables into a plain activity and checks that clicking its first
 * child calls the overridden OnClick exactly once. The single-element array lets the anonymous
 * subclass count the clicks.
 */
package com.zalmero.electricmall.launcher;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;

import com.melmera.palmgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpViewTest {

	@Test
	public void theOverlaysButtonCallsOnClick() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final int[] clicks = { 0 };
		HelpView help = new HelpView(activity, R.drawable.g_cart1, false, R.drawable.g_cart2) {
			@Override
			public void OnClick() {
				clicks[0]++;
			}
		};
		activity.addContentView(help, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// Child 0 is the view whose click reaches OnClick.
		help.getChildAt(0).performClick();
		assertEquals(1, clicks[0]);
	}
}
