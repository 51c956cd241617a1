/*
 * Sends the push library's notification-opened broadcast with a title and an alert, then lets the
 * main looper deliver it. It launches the activity the app's receiver started and reads back that
 * activity's title and content views. The broadcast's category is the app's package name, so the
 * app's receiver gets it.
 */
package com.zalmero.electricmall.launcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.melmera.Screens;
import com.melmera.palmgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

	/** The push service's broadcast for an opened notification, as it sends it to the app. */
	private static String[] opened(String title, String alert) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory(app.getPackageName());
		intent.putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, title);
		intent.putExtra(JPushInterface.EXTRA_ALERT, alert);
		app.sendBroadcast(intent);
		// The broadcast is delivered on the main looper, so idling it runs the receiver, which
		// starts the screen read next.
		shadowOf(Looper.getMainLooper()).idle();
		TestActivity activity = (TestActivity) Screens.launch(shadowOf(app).getNextStartedActivity());
		return new String[] { ((TextView) activity.findViewById(R.id.title)).getText().toString(),
				((TextView) activity.findViewById(R.id.content)).getText().toString() };
	}

	@Test
	public void anOpenedPushNotificationShowsItsTitleAndText() throws Exception {
		assertEquals("周末特卖 全场八折，欢迎光临", String.join(" ", opened("周末特卖", "全场八折，欢迎光临")));
		assertEquals("新品上架 春装到店", String.join(" ", opened("新品上架", "春装到店")));
		// started without extras it opens empty
		TestActivity bare = (TestActivity) Screens.launch(new Intent(RuntimeEnvironment.getApplication(), TestActivity.class));
		assertEquals("", ((TextView) bare.findViewById(R.id.title)).getText().toString());
	}
}
