/*
 * Runs the mall screens end to end against Screens.startServer, which is started before each test.
 * Each test opens a screen through Screens.launch and waits with Screens.idleUntil for
 * asynchronous loading to fill a list or text. It then clicks an item or a labelled view and
 * checks the Intent recorded by Robolectric's shadow. Where a flow goes on, the test launches that
 * Intent itself. The helpers share no state; each works only on the screen it is given.
 */
package com.zalmero.electricmall.shoppe.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.melmera.Screens;
import com.melmera.application.MyApplication;
import com.melmera.palmgame.R;
import com.zalmero.electricmall.base.Common;
import com.zalmero.electricmall.dataaccess.BaseDB;
import com.zalmero.electricmall.entity.ArriveAddr;
import com.zalmero.electricmall.launcher.HomeActivity;
import com.zalmero.electricmall.load.view.LoginActivity;
import com.zalmero.electricmall.marketplace.MarketplaceFeedbackActivity;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The mall screens against the shop server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShoppeScreensTest {
	@Before
	public void setUp() throws Exception {
		Screens.startServer();
	}

	/**
	 * Extras are name/value pairs in turn. An odd count throws on the last name, because extras[i
	 * + 1] is out of range.
	 */
	private static Activity open(Class<?> cls, String... extras) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		return Screens.launch(intent);
	}

	private static void click(Activity screen, String text) {
		ArrayList<View> found = new ArrayList<View>();
		// FIND_VIEWS_WITH_TEXT matches views whose text contains the label, ignoring case. Several
		// views can match, so the first clickable one is taken.
		screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		for (View v : found) {
			if (v.isClickable()) {
				v.performClick();
				// If no match is clickable, nothing happens. The next getNextStartedActivity then
				// gives null and the test's own assertion fails.
				return;
			}
		}
	}

	/** The screen an item of the list starts. */
	private static Intent item(Activity screen, int listId, int position) {
		AdapterView<?> list = (AdapterView<?>) screen.findViewById(listId);
		// getChildAt counts laid-out children, so the position must be on screen.
		// getNextStartedActivity takes the oldest started intent not yet read, or null if there is
		// none.
		list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
		return shadowOf(screen).getNextStartedActivity();
	}

	private static AdapterView<?> filled(Activity screen, int listId) throws Exception {
		final AdapterView<?> list = (AdapterView<?>) screen.findViewById(listId);
		// The wait needs both an adapter and at least one item. An adapter over an empty list
		// keeps it waiting.
		Screens.idleUntil(() -> list.getAdapter() != null && list.getCount() > 0);
		return list;
	}

	private static String title(AdapterView<?> grid, int position) {
		// A fresh row is built from the adapter with no view to reuse, so positions off screen can
		// be read too, such as position 5 in activityGridPages.
		return ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.txt_activity_title)).getText().toString();
	}

	@Test
	public void mallShowsRecommendedHotAndActivities() throws Exception {
		Activity mall = open(ShoppeActivity.class);
		AdapterView<?> intro = filled(mall, R.id.introGV);
		AdapterView<?> hot = filled(mall, R.id.hotGV);
		assertEquals("土鸡蛋", title(intro, 0));
		assertEquals("新鲜草莓", title(hot, 0));
		assertEquals(2, filled(mall, R.id.activityLV).getCount());// 已结束的活动不显示
		// Intro item 1 opens the goods screen with id 401, and hot item 0 the one with id 405.
		Intent goods = item(mall, R.id.introGV, 1);
		assertEquals(ShoppeGoodContentActivity.class.getName(), goods.getComponent().getClassName());
		assertEquals("401", goods.getStringExtra("id"));
		assertEquals("405", item(mall, R.id.hotGV, 0).getStringExtra("id"));
		Intent activity = item(mall, R.id.activityLV, 1);
		assertEquals(ActivityListActivity.class.getName(), activity.getComponent().getClassName());
		assertEquals("803", activity.getStringExtra("id"));
		click(mall, "分类");
		assertEquals(ShoppeClassActivity.class.getName(), shadowOf(mall).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void classesDrillDownToLeafGoods() throws Exception {
		// setup() runs the home screen through its first lifecycle steps. The "分类" click then
		// records the class screen's intent without starting it.
		ActivityController<HomeActivity> homeScreen = Robolectric.buildActivity(HomeActivity.class).setup();
		Activity home = homeScreen.get();
		click(home, "分类");
		Intent start = shadowOf(home).getNextStartedActivity();
		homeScreen.pause().stop(); // leaving home stops its banner timer
		// The class screen is launched only after BaseDB holds mode "6" classes.
		Screens.idleUntil(() -> !new BaseDB(home).selectClassify("6").isEmpty());
		Activity top = Screens.launch(start);
		assertEquals(2, filled(top, R.id.classLV).getCount());
		// Item 1 of the two-item top level opens 食品特产. Its item 0, 生鲜, opens the leaf list of
		// goods.
		Activity food = Screens.launch(item(top, R.id.classLV, 1));
		assertTrue(Screens.text(food).contains("title: 食品特产"));
		assertTrue(Screens.text(food).contains(": 生鲜"));
		Activity leaf = Screens.launch(item(food, R.id.classLV, 0));
		filled(leaf, R.id.classLV);
		assertTrue(Screens.text(leaf).contains("goodsTitle: 桂花糕"));
		// The leaf's first goods item starts its detail with id 403.
		assertEquals("403", item(leaf, R.id.classLV, 0).getStringExtra("id"));
	}

	@Test
	public void goodsDetailOpensItsComments() throws Exception {
		final Activity detail = open(ShoppeGoodContentActivity.class, "id", "404");
		// The detail loads asynchronously, so the title is awaited before the price is read. The
		// price is shown with two decimals, ￥39.00.
		Screens.idleUntil(() -> Screens.text(detail).contains("goodsTitle: 雪纺衬衫"));
		assertTrue(Screens.text(detail).contains("goodsPrice: ￥39.00"));
		click(detail, "评论");
		Intent comments = shadowOf(detail).getNextStartedActivity();
		assertEquals(CommentActivity.class.getName(), comments.getComponent().getClassName());
		assertEquals("404", comments.getStringExtra("id"));
	}

	@Test
	public void detailWebPageIsTitled() throws Exception {
		String url = Common.URL + "/weblogin/page.aspx?kind=market&id=301";
		// The screen takes its title from descriptName and loads descript as given, so the last
		// loaded URL equals url.
		Activity web = open(ShoppeGoodsDetailWebActivity.class, "descriptName", "商品详情", "descript", url);
		assertEquals("商品详情", ((TextView) web.findViewById(R.id.text)).getText().toString());
		assertEquals(url, shadowOf((android.webkit.WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
	}

	@Test
	public void addressSavedIsReadBack() throws Exception {
		MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
		// Setting userId to "7" files the saved address under the key that selectAddr("7") reads
		// below.
		app.userId = "7";
		Activity edit = open(ShoppeAddrInfoActivity.class);
		((EditText) edit.findViewById(R.id.addrNameEdt)).setText("张三");
		((EditText) edit.findViewById(R.id.phoneEdt)).setText("13800000001");
		((EditText) edit.findViewById(R.id.addrZipEdt)).setText("221000");
		((EditText) edit.findViewById(R.id.addrEdt)).setText("江苏省徐州市睢宁县沙集镇");
		click(edit, "保存");
		// A successful save finishes the edit screen.
		assertTrue(edit.isFinishing());
		ArrayList<ArriveAddr> saved = new BaseDB(edit).selectAddr("7");
		assertEquals("13800000001", saved.get(0).getPhone());
		// 地址列表的编辑按钮带着这条地址打开本页
		Intent intent = new Intent(app, ShoppeAddrInfoActivity.class);
		intent.putExtra("ArriveAddr", saved.get(0));
		// Reopened with the saved record, the form is prefilled. Saving then updates that record:
		// the count stays 1, the new address is stored, and zip code 221000 is kept from the first
		// save.
		edit = Screens.launch(intent);
		assertEquals("张三", ((EditText) edit.findViewById(R.id.addrNameEdt)).getText().toString());
		((EditText) edit.findViewById(R.id.addrEdt)).setText("江苏省徐州市新沂市");
		click(edit, "保存");
		saved = new BaseDB(edit).selectAddr("7");
		assertEquals(1, saved.size());
		assertEquals("江苏省徐州市新沂市", saved.get(0).getAddress());
		assertEquals("221000", saved.get(0).getZipCode());
	}

	/** The grid scrolled to its end (first or last item), then a finger dragged dy pixels over it. */
	private static void pull(Activity screen, AdapterView<?> grid, int dy) {
		// Positive dy pulls down from the first item, which refreshes. Negative dy pulls up from
		// the last item, which loads more.
		grid.setSelection(dy > 0 ? 0 : grid.getCount() - 1);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		View view = screen.findViewById(R.id.main_pull_refresh_view);
		long t = SystemClock.uptimeMillis();
		int y = 150;
		// All events share time t and x 100. For dy -400, y runs DOWN 150, MOVE 150, -50, -250,
		// then UP at -450. The first MOVE repeats the DOWN position.
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP }) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100, y, 0));
			y += action == MotionEvent.ACTION_DOWN ? 0 : dy / 2;
		}
	}

	@Test
	public void activityGridPages() throws Exception {
		Activity list = open(ActivityListActivity.class, "id", "801");
		final AdapterView<?> grid = filled(list, R.id.gridview);
		// The first page has 5 items. The upward pull appends a sixth, 土鸡蛋, and the downward pull
		// refreshes back to the first page of 5.
		assertEquals(5, grid.getCount());
		pull(list, grid, -400);
		Screens.idleUntil(() -> grid.getCount() == 6);
		assertEquals("土鸡蛋", title(grid, 5));
		pull(list, grid, 400);
		Screens.idleUntil(() -> grid.getCount() == 5);
		assertEquals("402", item(list, R.id.gridview, 1).getStringExtra("id"));
	}

	@Test
	public void emptyActivityGridTakesARefresh() throws Exception {
		// Activity 899 gives no goods, so the grid never gets an adapter. Only the pull view
		// itself is found here.
		Activity list = open(ActivityListActivity.class, "id", "899");
		final View pull = list.findViewById(R.id.main_pull_refresh_view);
		pull(list, (AdapterView<?>) list.findViewById(R.id.gridview), 400);
		// mRefreshing is the pull view's private field, read by reflection. The wait ends once the
		// refresh on the empty grid has finished.
		Screens.idleUntil(() -> !(Boolean) ReflectionHelpers.getField(pull, "mRefreshing"));
		assertEquals(null, ((AdapterView<?>) list.findViewById(R.id.gridview)).getAdapter());
	}

	@Test
	public void commentsThenPublishAfterLogin() throws Exception {
		Activity comments = open(CommentActivity.class, "id", "401");
		filled(comments, R.id.lv_comment);
		assertTrue(Screens.text(comments).contains("质量不错，洗了不变形。"));
		click(comments, "发表评价");
		// Not logged in, the screen shows a toast and starts the login screen.
		assertEquals("您尚未登录，请先登录！", ShadowToast.getTextOfLatestToast());
		Intent toLogin = shadowOf(comments).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
		// A cancelled login result leaves the comment screen starting nothing.
		shadowOf(comments).receiveResult(toLogin, Activity.RESULT_CANCELED, null);// 没登录就返回
		assertEquals(null, shadowOf(comments).getNextStartedActivity());
		final Activity login = Screens.launch(toLogin);
		((EditText) login.findViewById(R.id.userNameEdt)).setText("lisi");
		((EditText) login.findViewById(R.id.passwordEdt)).setText("654321");
		click(login, "登录");
		Screens.idleUntil(() -> login.isFinishing());
		// The login screen's own result code is passed back. After a successful login, the comment
		// screen starts feedback with str_id 401.
		shadowOf(comments).receiveResult(toLogin, shadowOf(login).getResultCode(), null);
		Intent feedback = shadowOf(comments).getNextStartedActivity();
		assertEquals(MarketplaceFeedbackActivity.class.getName(), feedback.getComponent().getClassName());
		assertEquals("401", feedback.getStringExtra("str_id"));
		click(comments, "发表评价");// 已登录，直接评价
		assertEquals(MarketplaceFeedbackActivity.class.getName(), shadowOf(comments).getNextStartedActivity().getComponent().getClassName());
	}
}
