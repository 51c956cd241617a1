/*
 * Hosts each adapter in a plain Robolectric activity whose only content is a ListView, then reads
 * back the row views the list lays out. A receiver for the cart-total action keeps the last intent
 * it gets, so the cart test can check the total and count that are broadcast when a row is tapped.
 * The address test goes through BaseDB as well, so a delete is checked both in the list and in the
 * database.
 */
package com.zalmero.electricmall.shoppe.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melmera.palmgame.R;
import com.zalmero.electricmall.dataaccess.BaseDB;
import com.zalmero.electricmall.entity.ArriveAddr;
import com.zalmero.electricmall.entity.ShoppingCart;
import com.zalmero.electricmall.shoppe.utils.JsonData;
import com.zalmero.electricmall.shoppe.view.ShoppeAddrInfoActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The cart and address adapters hosted in a screen holding a list, as the cart and address screens would. */
@RunWith(RobolectricTestRunner.class)
public class ShoppeAdaptersTest {
	private Activity screen;
	private ListView listView;
	/**
	 * Last cart-total intent received. It is null until the first broadcast, and each later
	 * broadcast replaces it.
	 */
	private Intent broadcast;

	@Before
	public void hostScreen() {
		screen = Robolectric.buildActivity(Activity.class).setup().get();
		listView = new ListView(screen);
		screen.setContentView(listView);
		// The receiver is registered during setup, before any tap, so the first broadcast is not
		// missed.
		screen.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				broadcast = intent;
			}
		}, new IntentFilter("com.zalmero.wsq.carttotal"));
	}

	private View row(int position) {
		// Idling the main looper lets the ListView finish layout first. getChildAt counts laid-out
		// children, so it matches the adapter position only while the list sits at its top.
		shadowOf(Looper.getMainLooper()).idle();
		return listView.getChildAt(position);
	}

	private String text(int position, int id) {
		return ((TextView) row(position).findViewById(id)).getText().toString();
	}

	private void tapRow(int position) {
		row(position).findViewById(R.id.linShopCar).performClick();
		// Idling after the click lets the broadcast reach the receiver before the test reads it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void cartRowsSelectBroadcastTheRoundedTotalAndCountAndChangeQuantity() {
		List<ShoppingCart> cart = JsonData.cartJson("{\"MallSearchList\":["
				+ "{\"id\":\"1\",\"title\":\"茶具\",\"sell_price\":\"12.5\",\"quantity\":\"1\"},"
				+ "{\"id\":\"2\",\"title\":\"绿茶\",\"sell_price\":\"3.335\",\"quantity\":\"1\"}]}");
		listView.setAdapter(new ShoppeCarAdapter(screen, cart, true));
		assertEquals(View.GONE, row(1).findViewById(R.id.layoutbelow).getVisibility());

		tapRow(0);
		// With only row 0 selected, the total is 12.5 × 1 = 12.5 and the count is 1.
		assertEquals(12.5f, broadcast.getFloatExtra("total", -1), 0f);
		assertEquals(1, broadcast.getIntExtra("count", -1));
		tapRow(1);
		// 12.5 + 3.335 = 15.835. The float is compared exactly, so the total must already be
		// rounded to two places.
		assertEquals(15.84f, broadcast.getFloatExtra("total", -1), 0f); // 15.835 rounds half up
		assertEquals(2, broadcast.getIntExtra("count", -1));
		assertEquals(View.VISIBLE, row(1).findViewById(R.id.layoutbelow).getVisibility());

		row(1).findViewById(R.id.plusImg).performClick();
		row(1).findViewById(R.id.plusImg).performClick();
		assertEquals("3", text(1, com.framework.R.id.number));
		// Two plus clicks take the quantity from 1 to 3. The row price is 3 × 3.335 = 10.005,
		// shown unrounded, unlike the broadcast total.
		assertEquals("￥10.005", text(1, R.id.goodsPrice));
		// Three reduce clicks from 3 would reach 0. Both the number field and goodspro2 stay at 1.
		for (int i = 0; i < 3; i++) row(1).findViewById(R.id.reduceImg).performClick();
		assertEquals("1", text(1, com.framework.R.id.number)); // never below 1
		assertEquals("1", text(1, R.id.goodspro2));
		assertEquals("￥3.335", text(1, R.id.goodsPrice));

		// A second tap on row 0 deselects it. Only row 1 at quantity 1 remains: 3.335 rounds to
		// 3.34, count 1.
		tapRow(0);
		assertEquals(3.34f, broadcast.getFloatExtra("total", -1), 0f);
		assertEquals(1, broadcast.getIntExtra("count", -1));
	}

	@Test
	public void addressesShowTheirCityTitleDeleteFromDatabaseAndListAndOpenTheEditor() throws Exception {
		BaseDB db = new BaseDB(screen);
		ArriveAddr a = new ArriveAddr();
		a.setName("王芳");
		a.setPhone("13800000001");
		a.setAddress("浙江省杭州市西湖区文三路1号");
		// The second insert below reuses the same ArriveAddr with only the name and address
		// changed.
		db.insertAddr("7", a);
		Thread.sleep(2); // ids are the insert time in milliseconds
		a.setName("李雷");
		a.setAddress("北京东城区东四大街");
		db.insertAddr("7", a);
		// The assertions below expect the first-inserted address at position 0.
		listView.setAdapter(new ShoppeArriveAddrAdapter(screen, db.selectAddr("7")));
		// The title runs through the first 市: 浙江省杭州市西湖区… gives 浙江省杭州市.
		assertEquals("浙江省杭州市", text(0, R.id.addrTitle));
		assertEquals("浙江省杭州市西湖区文三路1号", text(0, R.id.goodsArriveAddr));
		assertEquals("", text(1, R.id.addrTitle)); // no 市

		// The delete is checked twice: by the adapter count and by re-reading user 7's rows from
		// BaseDB.
		row(0).findViewById(R.id.deleteImg).performClick();
		assertEquals(1, listView.getAdapter().getCount());
		assertEquals("李雷", text(0, R.id.nameTV));
		List<ArriveAddr> left = db.selectAddr("7");
		assertEquals(1, left.size());
		assertEquals("李雷", left.get(0).getName());

		row(0).findViewById(R.id.editImg).performClick();
		Intent started = shadowOf(screen).getNextStartedActivity();
		assertEquals(ShoppeAddrInfoActivity.class.getName(), started.getComponent().getClassName());
		// Ids are compared rather than objects, since the address arrives through a serializable
		// extra.
		assertEquals(left.get(0).getId(), ((ArriveAddr) started.getSerializableExtra("ArriveAddr")).getId());
	}
}
