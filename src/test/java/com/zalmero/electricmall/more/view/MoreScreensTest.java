/*
 * Tests the screens the more tab opens, each reached through fromMore, which clicks the button
 * with the entry text on a new MoreActivity and launches the intent it started. Login is set
 * straight on the application fields. The tests cover the orders of user 1, collections seeded
 * into BaseDB with their two grids, switching and deleting, the push list with paging, detail,
 * pull refresh and selected deletion, and the three web pages with their titles and URLs.
 */
package com.zalmero.electricmall.more.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.melmera.Screens;
import com.melmera.application.MyApplication;
import com.melmera.palmgame.R;
import com.ysnet.widget.XListView;
import com.zalmero.electricmall.dataaccess.BaseDB;
import com.zalmero.electricmall.entity.CollectGoods;
import com.zalmero.electricmall.entity.Push;
import com.zalmero.electricmall.marketplace.MarketplaceNewsActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The screens of the "more" tab, started as MoreActivity starts them. */
@RunWith(RobolectricTestRunner.class)
public class MoreScreensTest {
	private MyApplication app;

	@Before
	public void setUp() throws Exception {
		Screens.startServer();
		app = (MyApplication) RuntimeEnvironment.getApplication();
	}

	/** Clicks the entry of the more tab and starts the screen it asks for. */
	private Activity fromMore(String entry) throws Exception {
		Activity more = Screens.launch(new Intent(app, MoreActivity.class));
		ArrayList<View> found = new ArrayList<View>();
		// The text match ignores case and also finds views that contain the text, so the first
		// view found must be the wanted Button or the cast fails.
		more.getWindow().getDecorView().findViewsWithText(found, entry, View.FIND_VIEWS_WITH_TEXT);
		((Button) found.get(0)).performClick();
		// Starts the screen MoreActivity asked for.
		return Screens.launch(shadowOf(more).getNextStartedActivity());
	}

	private void logIn(String userId) {
		app.userId = userId;
		app.isload = true;
	}

	/** The rows of a list (its header and footer left out). */
	private static List<Object> rows(XListView list) {
		ArrayList<Object> rows = new ArrayList<Object>();
		ListAdapter adapter = list.getAdapter();
		// Skips position 0, the header, and the last one, the footer: an adapter count of 7 gives
		// 5 rows.
		for (int i = 1; i < adapter.getCount() - 1; i++) rows.add(adapter.getItem(i));
		return rows;
	}

	private static List<String> pushIds(XListView list) {
		ArrayList<String> ids = new ArrayList<String>();
		for (Object p : rows(list)) ids.add(((Push) p).getId());
		return ids;
	}

	@Test
	public void myOrders() throws Exception {
		logIn("1");
		Activity form = fromMore("我的订单");
		final XListView list = (XListView) form.findViewById(R.id.formLV);
		Screens.idleUntil(() -> rows(list).size() > 0);
		assertEquals("我的订单", ((TextView) form.findViewById(R.id.formTitle)).getText().toString());
		// Waited for any rows, then exactly one: user 1 has a single order.
		assertEquals(1, rows(list).size());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("订单号：SJ20140101001", ((TextView) row.findViewById(R.id.orderNo)).getText().toString());
		assertEquals("总价：￥136.00", ((TextView) row.findViewById(R.id.orderPrice)).getText().toString());
		android.view.ViewGroup goods = (android.view.ViewGroup) row.findViewById(R.id.orderGoodsLL);
		// One child view per goods of the order.
		assertEquals(2, goods.getChildCount());
		assertEquals("纯棉T恤", ((TextView) goods.getChildAt(0).findViewById(R.id.goodsTitle)).getText().toString());
		assertEquals("桂花糕", ((TextView) goods.getChildAt(1).findViewById(R.id.goodsTitle)).getText().toString());
	}

	@Test
	public void myCollections() throws Exception {
		logIn("3");
		BaseDB db = new BaseDB(app);
		// Two goods with last argument "6" and one with "2", all for user 3; the counts below show
		// the first two in the market grid and the last in the shop grid.
		db.insertGoods("3", "301", "/img/m301.png", "6");
		db.insertGoods("3", "302", "/img/m302.png", "6");
		db.insertGoods("3", "201", "/img/small201.png", "2");
		Activity collect = fromMore("我的收藏");
		final GridView market = (GridView) collect.findViewById(R.id.marketgdv);
		final GridView shop = (GridView) collect.findViewById(R.id.shopgdv);
		Screens.idleUntil(() -> market.getCount() == 2 && shop.getCount() == 1);
		assertEquals("201", ((CollectGoods) shop.getItemAtPosition(0)).getId());

		collect.findViewById(R.id.shopTv).performClick();
		assertEquals(View.VISIBLE, shop.getVisibility());
		assertEquals(View.GONE, market.getVisibility());
		collect.findViewById(R.id.marketTv).performClick();
		assertEquals(View.VISIBLE, market.getVisibility());
		assertEquals(View.GONE, shop.getVisibility());

		// a long press asks, and deleting reloads the market goods
		market.getOnItemLongClickListener().onItemLongClick(market, null, 0, 0);
		AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		// The positive button confirms the delete.
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.idleUntil(() -> market.getCount() == 1);
		assertEquals("302", ((CollectGoods) market.getItemAtPosition(0)).getId());
		// Deleting from the market grid leaves the shop grid as it was.
		assertEquals(1, shop.getCount());
	}

	@Test
	public void pushPagesSelectDeleteAndDetail() throws Exception {
		Activity push = fromMore("推送消息");
		final XListView list = (XListView) push.findViewById(R.id.push_list);
		Screens.idleUntil(() -> rows(list).size() > 0);
		final List<String> first = pushIds(list);
		// The first page holds five pushes.
		assertEquals(5, first.size());

		// "查看更多": the next page replaces the rows
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
		Screens.idleUntil(() -> !pushIds(list).equals(first));
		Push second = (Push) rows(list).get(0);
		assertFalse(first.contains(second.getId()));

		// a row opens its detail
		list.performItemClick(null, 1, 0);
		Intent detail = shadowOf(push).getNextStartedActivity();
		assertEquals(MarketplaceNewsActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(second.getId(), detail.getStringExtra("id"));
		Activity shown = Screens.launch(detail);
		assertEquals("信息详情", ((TextView) shown.findViewById(R.id.zixunTV)).getText().toString());
		// The detail screen loads the push's contadd as its URL.
		assertEquals(second.getContadd(), shadowOf((WebView) shown.findViewById(R.id.webView)).getLastLoadedUrl());

		// pulling the header down goes back to the first page
		list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 600, 0));
		list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 600, 0));
		assertEquals(2, list.getCount());// the emptied list is told to the view at once
		Screens.idleUntil(() -> pushIds(list).equals(first));

		// delete: nothing selected is refused; the selected rows go together
		push.findViewById(R.id.delete).performClick();
		assertEquals("请选择要删除的数据", ShadowToast.getTextOfLatestToast());
		// Row 3 is tapped twice, which unselects it again: only rows 1 and 2 stay selected, as the
		// checks below show.
		for (int row : new int[] { 1, 2, 3, 3 }) {
			list.getAdapter().getView(row, null, list).findViewById(R.id.lay).performClick();
		}
		push.findViewById(R.id.delete).performClick();
		// Waits until the first selected id is gone; the second must be gone too and the third
		// still there.
		Screens.idleUntil(() -> !pushIds(list).contains(first.get(0)));
		List<String> left = pushIds(list);
		assertFalse(left.contains(first.get(1)));
		assertTrue(left.contains(first.get(2)));
	}

	@Test
	public void webPages() throws Exception {
		String[][] pages = { { "大本营", "camp" }, { "微营销", "marketing" }, { "微网站", "website" } };
		for (String[] page : pages) {
			Activity web = fromMore(page[0]);
			final WebView view = (WebView) web.findViewById(R.id.webView);
			// The page loads later, so the test idles until some URL has been loaded.
			Screens.idleUntil(() -> shadowOf(view).getLastLoadedUrl() != null);
			assertEquals(page[0], ((TextView) web.findViewById(R.id.text)).getText().toString());
			// The loaded URL is the failure message; each page ends with its kind=page id.
			assertTrue(shadowOf(view).getLastLoadedUrl(), shadowOf(view).getLastLoadedUrl().endsWith("kind=page&id=" + page[1]));
		}
	}
}
