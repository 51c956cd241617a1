/*
 * Clicks each entry of the more tab by its place in the layout and checks the screen it starts.
 * Logged out, the first three entries go to LoginActivity; the fourth opens PushActivity and the
 * next three WebShowActivity with their titles. Once isload is set, the orders entry opens
 * MyFormActivity with its extras and the collections entry MyCollectActivity.
 */
package com.zalmero.electricmall.more.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.melmera.Screens;
import com.melmera.application.MyApplication;
import com.zalmero.electricmall.load.view.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each entry of the "more" tab opens its screen; orders and collections ask for login first. */
@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {
	private MoreActivity more;

	private Intent click(int entry) {
		((ViewGroup) ((ViewGroup) more.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(entry).performClick();
		return shadowOf(more).getNextStartedActivity();
	}

	private String opened(int entry) {
		// Robolectric returns null when nothing was started, so a click that starts nothing ends
		// here in a NullPointerException.
		return click(entry).getComponent().getClassName();
	}

	@Test
	public void eachEntryOpensItsScreen() throws Exception {
		more = (MoreActivity) Screens.launch(new Intent(RuntimeEnvironment.getApplication(), MoreActivity.class));
		String login = LoginActivity.class.getName();
		assertEquals(login, opened(0));
		assertEquals(login, opened(1));
		assertEquals(login, opened(2));
		assertEquals(PushActivity.class.getName(), opened(3));
		String[] pages = { "大本营", "微营销", "微网站" };
		for (int i = 0; i < 3; i++) {
			Intent web = click(4 + i);
			assertEquals(WebShowActivity.class.getName(), web.getComponent().getClassName());
			assertEquals(pages[i], web.getStringExtra("TagTitle"));
		}
		((MyApplication) more.getApplication()).isload = true;
		Intent form = click(1);
		assertEquals(MyFormActivity.class.getName(), form.getComponent().getClassName());
		assertEquals("我的订单", form.getStringExtra("title"));
		assertEquals("1", form.getStringExtra("order_state"));
		assertEquals(MyCollectActivity.class.getName(), opened(2));
	}
}
