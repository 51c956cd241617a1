/*
 * Tests the market goods detail screen. goods starts the server, launches the screen with sId and
 * sName and waits for the price, which shows that the detail has loaded. The first test checks the
 * shown fields, collecting through the login screen and its returned result, and the intents that
 * the detail page, comments, phone, chat and share controls start. The second test checks that
 * being collected is kept per user and per goods. login and clickText are also used by the other
 * marketplace tests.
 */
package com.zalmero.electricmall.marketplace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melmera.Screens;
import com.melmera.activity.ChatActivity;
import com.melmera.application.MyApplication;
import com.melmera.palmgame.R;
import com.zalmero.electricmall.base.Common;
import com.zalmero.electricmall.load.view.LoginActivity;
import com.zalmero.electricmall.shoppe.view.ShoppeGoodsDetailWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Market goods detail; collect (login first, then collected, then already), detail page, comments, call, chat, share. */
@RunWith(RobolectricTestRunner.class)
public class MarketplaceContentActivityTest {
	/** What LoginActivity leaves behind for user 1 (zhangsan). */
	static MyApplication login() {
		// Sets the fields on the application object itself, so the screens see user 1 as logged in
		// without LoginActivity; the app is returned so a test can switch userId later.
		MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
		app.userId = "1";
		app.userName = "zhangsan";
		app.isload = true;
		return app;
	}

	/** Clicks the shown view with that text. */
	static boolean clickText(View v, String text) {
		// Depth first over the view tree: a TextView with exactly this text is clicked and the
		// result of performClick is returned, true when it had a click listener.
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return v.performClick();
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				if (clickText(((ViewGroup) v).getChildAt(i), text)) return true;
			}
		}
		// Neither a match nor a group, or a group with no match inside.
		return false;
	}

	static boolean clickText(Activity a, String text) {
		// Starting at the decor view searches the whole window, not only the content view.
		return clickText(a.getWindow().getDecorView(), text);
	}

	private Activity goods(String id, String seller) throws Exception {
		Screens.startServer();
		Activity a = Screens.launch(new Intent(RuntimeEnvironment.getApplication(), MarketplaceContentActivity.class)
				.putExtra("sId", id).putExtra("sName", seller));
		// The price stays empty until the detail has been loaded, so the tests wait on it.
		Screens.idleUntil(() -> ((TextView) a.findViewById(R.id.market_price)).getText().length() > 0);
		return a;
	}

	@Test
	public void detailCollectPagesCallChatShare() throws Exception {
		Activity a = goods("302", "shop204");
		assertEquals("休闲西裤", ((TextView) a.findViewById(R.id.public_title_id)).getText().toString());
		assertEquals("￥169.00", ((TextView) a.findViewById(R.id.market_price)).getText().toString());
		assertEquals("VIP在线", ((TextView) a.findViewById(R.id.market_online)).getText().toString());

		a.findViewById(R.id.imageView2).performClick(); // 收藏, not logged in
		Intent login = shadowOf(a).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		login();
		// Hands back RESULT_OK for the login intent as if login had finished; the collect then
		// goes on without another tap, which the toast shows.
		shadowOf(a).receiveResult(login, Activity.RESULT_OK, null);
		Screens.idleUntil(() -> ShadowToast.showedToast("收藏成功！"));
		collect(a, "已经收藏过了！");

		a.findViewById(R.id.goodsDetailTV).performClick();
		Intent page = shadowOf(a).getNextStartedActivity();
		assertEquals(ShoppeGoodsDetailWebActivity.class.getName(), page.getComponent().getClassName());
		// The detail page link ends with the page for kind market and this goods id, 302.
		assertTrue(page.getStringExtra("descript").endsWith("page.aspx?kind=market&id=302"));
		a.findViewById(R.id.lin6).performClick();
		Intent comments = shadowOf(a).getNextStartedActivity();
		assertEquals(MarketplaceCommentsActivity.class.getName(), comments.getComponent().getClassName());
		assertEquals("302", comments.getStringExtra("str_id"));
		a.findViewById(R.id.btn_phone).performClick();
		// The phone control starts an intent whose data is a tel: URI.
		assertEquals("tel:13900000204", shadowOf(a).getNextStartedActivity().getDataString());
		a.findViewById(R.id.btn_chat).performClick();
		Intent chat = shadowOf(a).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		// The chat partner is the seller name at Common.XMPP_DOMAIN.
		assertEquals("shop204@" + Common.XMPP_DOMAIN, chat.getStringExtra("FRIENDID"));
		clickText(a, "分享");
		// The started intent is a chooser; the share intent itself sits in its EXTRA_INTENT extra.
		Intent share = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(Common.APP_share + "302\n"));
	}

	/** Taps 收藏 and waits for its answer. */
	private static void collect(Activity a, String answer) throws Exception {
		// Clearing the toasts first means showedToast can only see the answer to this tap, not an
		// earlier toast with the same text.
		ShadowToast.reset();
		a.findViewById(R.id.imageView2).performClick();
		Screens.idleUntil(() -> ShadowToast.showedToast(answer));
	}

	/** Collected is per user and goods: another user, or goods not yet collected, are collected anew. */
	@Test
	public void collectAlreadyPerUserAndGoods() throws Exception {
		MyApplication app = login();
		Activity a = goods("305", "shop205");
		collect(a, "收藏成功！");
		// Same screen and goods 305, but now user 2, who has not collected it yet.
		app.userId = "2";
		collect(a, "收藏成功！");
		collect(goods("306", "shop205"), "收藏成功！");
		// User 2 has goods 305 by now, so the screen answers that it is already collected.
		collect(a, "已经收藏过了！");
	}
}
