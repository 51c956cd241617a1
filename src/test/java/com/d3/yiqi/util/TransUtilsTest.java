/*
 * Checks the TransUtils screen helpers against a Robolectric device of 360x640dp at xhdpi.
 */
package com.d3.yiqi.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TransUtilsTest {

	@Test
	public void givesTheScreensPixelsAndDensity() {
		Context context = RuntimeEnvironment.getApplication();
		// xhdpi means density 2.0, so 360dp and 640dp give 720 and 1280 pixels.
		assertEquals(720, TransUtils.getScreenWidth(context));
		assertEquals(1280, TransUtils.getScreenHeight(context));
		assertEquals(2.0f, TransUtils.getScreenDensity(context), 0f);
	}
}
