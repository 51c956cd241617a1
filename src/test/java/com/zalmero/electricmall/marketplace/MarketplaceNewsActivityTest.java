/*
 * Reaches a news detail as a user would, by clicking a row of the news list, then checks the
 * title, the sender line and the loaded web page. The recommend control is checked while logged
 * out, on a first recommend and on a repeat, and the share text carries the news id.
 */
package com.zalmero.electricmall.marketplace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.melmera.Screens;
import com.melmera.palmgame.R;
import com.zalmero.electricmall.base.Common;
import com.zalmero.electricmall.load.view.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A news item's detail, its web page, recommend (login first) and share. */
@RunWith(RobolectricTestRunner.class)
public class MarketplaceNewsActivityTest {
	@Test
	public void detailRecommendShare() throws Exception {
		Screens.startServer();
		Activity list = Screens.launch(new Intent(RuntimeEnvironment.getApplication(), MarketplaceActivity.class));
		ListView lv = (ListView) list.findViewById(R.id.marketplace_news);
		// More than header and footer: at least one news row has arrived.
		Screens.idleUntil(() -> lv.getCount() > 2);
		// Position 0 is the header, so row 2 is the second news item.
		Activity a = Screens.launch(MarketplaceActivityTest.clickRow(list, lv, 2)); // 电商培训开课, 506
		assertEquals("电商培训开课", ((TextView) a.findViewById(R.id.detailtitle)).getText().toString());
		assertEquals("发起：培训中心", ((TextView) a.findViewById(R.id.people)).getText().toString());
		assertTrue(shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("page.aspx?kind=news&id=506"));

		TextView recommend = (TextView) a.findViewById(R.id.detailshare);
		assertEquals("0推荐", recommend.getText().toString());
		recommend.performClick();
		// Logged out, recommend shows this toast and also starts LoginActivity.
		assertEquals("亲，请先登录！", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		MarketplaceContentActivityTest.login();
		recommend.performClick();
		// The answer comes later, so the test idles until the toast instead of reading it right
		// after the click.
		Screens.idleUntil(() -> "推荐成功！".equals(ShadowToast.getTextOfLatestToast()));
		recommend.performClick();
		Screens.idleUntil(() -> "亲，您已经推荐过了哦！".equals(ShadowToast.getTextOfLatestToast()));

		MarketplaceContentActivityTest.clickText(a, "分享");
		Intent share = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// The share text starts with Common.APP_share followed by the news id.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(Common.APP_share + "506"));
	}
}
