package com.zalmero.electricmall.marketplace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.melmera.Screens;
import com.melmera.activity.MainActivity;
import com.melmera.palmgame.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

/** The marketplace news pages, refresh and load more; a row opens the news detail; the class grid. */
@RunWith(RobolectricTestRunner.class)
public class MarketplaceActivityTest {
	/**
	 * Set in open() for each test; the tests read the news list through lv.
	 */
	private Activity a;
	private ListView lv;

	@Before
	public void open() throws Exception {
		// The server must be up before launch, because the news list is filled from it, as the
		// waits below show.
		Screens.startServer();
		// a finger on the screen: touch mode, so the list keeps its pull header in view
		ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
		a = Screens.launch(new Intent(RuntimeEnvironment.getApplication(), MarketplaceActivity.class));
		lv = (ListView) a.findViewById(R.id.marketplace_news);
		// Five rows means the first page has loaded; load more adds the other two of the 7.
		rows(5); // the newest page, 7 news in all
	}

	/** Waits until the list holds n rows between its header and its footer. */
	void rows(int n) throws Exception {
		// The adapter counts a header at position 0 and a footer at the end, so 5 news give a
		// count of 7.
		Screens.idleUntil(() -> lv.getCount() == n + 2);
	}

	static Intent clickRow(Activity a, ListView lv, int position) {
		// The row view is built by the adapter, not taken from the list, so rows off screen can be
		// clicked too. Returns null if the click started nothing.
		lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void pagesRefreshAndDetail() throws Exception {
		assertEquals("诚信商户评选", ((android.widget.TextView) lv.getChildAt(1).findViewById(R.id.title)).getText().toString());
		// The footer is the last adapter position. Clicking it fetches the next page, which brings
		// the 2 remaining news.
		lv.getAdapter().getView(lv.getCount() - 1, null, lv).performClick(); // 查看更多
		rows(7);
		// Down, move and up share one time so the list takes them as one drag of 390 pixels.
		long t = SystemClock.uptimeMillis(); // pull the header down and let go
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 400, 0));
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 400, 0));
		assertEquals(2, lv.getCount()); // the emptied list is told to the view at once
		// The refresh loads the first page again, not all 7.
		rows(5);
		// Position 1 is the newest news; position 0 is the header.
		Intent news = clickRow(a, lv, 1);
		assertEquals(MarketplaceNewsActivity.class.getName(), news.getComponent().getClassName());
		assertEquals("诚信商户评选", news.getStringExtra("title"));
		assertEquals("507", news.getStringExtra("id"));
	}

	/** Row n of an XListView is item n - 1; its header and footer rows take no clicks. */
	@Test
	public void headerOffset() throws Exception {
		// With 5 news the header is at 0 and the footer at 6.
		assertFalse(lv.getAdapter().isEnabled(0));
		assertFalse(lv.getAdapter().isEnabled(6));
		// Position 5 is the fifth and last news of the first page.
		Intent last = clickRow(a, lv, 5);
		assertEquals("503", last.getStringExtra("id"));
		assertEquals("新商户入驻指南", last.getStringExtra("title"));
	}

	/** From the 资讯 tab: a top class opens its goods (those of its sub-classes), a row their detail, where 收藏 and the comments work. */
	@Test
	public void classGridToGoodsCollectAndComment() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.zixun).performClick();
		// The current tab's content is taken as its intent and launched here, so the test drives
		// that screen directly.
		Activity market = Screens.launch(shadowOf(shadowOf(main.getTabHost()).getCurrentTabSpec()).getContentAsIntent());
		GridView grid = (GridView) market.findViewById(R.id.marketplace_gridview);
		// The grid has no header or footer, so 2 means two top classes and cell 1 is the second.
		Screens.idleUntil(() -> grid.getCount() == 2);
		View cell = grid.getAdapter().getView(1, null, grid);
		assertEquals("食品特产", ((TextView) cell.findViewById(R.id.nameTV)).getText().toString());
		grid.performItemClick(cell, 1, 1);
		Activity goods = Screens.launch(shadowOf(market).getNextStartedActivity());
		assertEquals("食品特产", ((TextView) goods.findViewById(R.id.public_title_id)).getText().toString());
		ListView list = (ListView) goods.findViewById(R.id.busSellersLV);
		// Three goods from the sub-classes of 食品特产, plus header and footer.
		Screens.idleUntil(() -> list.getCount() == 2 + 3);
		Activity detail = Screens.launch(clickRow(goods, list, 1));
		Screens.idleUntil(() -> ((TextView) detail.findViewById(R.id.market_price)).getText().length() > 0);
		// Logged in only after the detail has loaded, so the collect tap goes straight to the
		// server.
		MarketplaceContentActivityTest.login();
		detail.findViewById(R.id.imageView2).performClick(); // 收藏
		Screens.idleUntil(() -> ShadowToast.showedToast("收藏成功！"));
		detail.findViewById(R.id.lin6).performClick(); // 查看评价
		Activity comments = Screens.launch(shadowOf(detail).getNextStartedActivity());
		comments.findViewById(R.id.btn_public).performClick(); // 我要评价
		assertEquals(MarketplaceFeedbackActivity.class.getName(), shadowOf(comments).getNextStartedActivity().getComponent().getClassName());
	}
}
