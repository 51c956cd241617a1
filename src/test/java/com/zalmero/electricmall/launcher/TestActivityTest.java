package com.zalmero.electricmall.launcher;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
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

	@Test
	public void showsThePushNotificationsTitleAndText() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestActivity.class);
		intent.putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "周末特卖");
		intent.putExtra(JPushInterface.EXTRA_ALERT, "全场八折，欢迎光临");
		TestActivity activity = (TestActivity) Screens.launch(intent);
		assertEquals("周末特卖", ((TextView) activity.findViewById(R.id.title)).getText().toString());
		assertEquals("全场八折，欢迎光临", ((TextView) activity.findViewById(R.id.content)).getText().toString());
	}
}
