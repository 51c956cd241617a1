/*
 * Drives the seller list screen against the test server through several steps: the first page,
 * load more, pull-to-refresh, the price sort toggle, row and button clicks that hand a TFoldSeller
 * to the next screen, and the bottom navigation buttons. Each network step is followed by idling
 * until the screen's task reports FINISHED, so assertions run on loaded data. The helper ids reads
 * the bId values from the wrapped adapter. The helper seller reads the serialized seller extra
 * from a started intent.
 */
package com.zalmero.electricmall.businessfold.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.RadioButton;

import com.melmera.Screens;
import com.melmera.palmgame.R;
import com.ysnet.widget.XListView;
import com.zalmero.electricmall.entity.TFoldSeller;
import com.zalmero.electricmall.launcher.HomeActivity;
import com.zalmero.electricmall.marketplace.MarketplaceActivity;
import com.zalmero.electricmall.more.view.MoreActivity;
import com.zalmero.electricmall.shoppe.view.ShoppeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BusinessFoldAvtivityTest {
	/** Sellers page by page (load more asks the next page), refresh starts again at page 1, sort, a row and its buttons, nav buttons. */
	@Test
	public void sellersPageOpenAndNavigate() throws Exception {
		Screens.startServer();
		BusinessFoldAvtivity fold = (BusinessFoldAvtivity) Screens.launch(new Intent(RuntimeEnvironment.getApplication(), BusinessFoldAvtivity.class));
		Screens.idleUntil(() -> fold.getTaskStatus() == AsyncTask.Status.FINISHED);
		XListView list = (XListView) fold.findViewById(R.id.sq_listView);
		HeaderViewListAdapter rows = (HeaderViewListAdapter) list.getAdapter();
		// ids reads the wrapped adapter, so the XListView's header and footer are not counted.
		assertEquals("201 202 203 204 205", ids(rows));
		// The last position of the header-wrapping adapter is the footer. Clicking it asks for the
		// next page, which appends 206 and 207 to the same list.
		rows.getView(rows.getCount() - 1, null, list).performClick();
		Screens.idleUntil(() -> fold.getTaskStatus() == AsyncTask.Status.FINISHED);
		assertEquals("201 202 203 204 205 206 207", ids(rows));

		// A down event, a 600 px drag and an up event, all with one timestamp, make a pull far
		// enough to start a refresh, as the next assertions show.
		long t = SystemClock.uptimeMillis();
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 0, 600, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 600, 0));
		// Position 0 of the wrapper is the refresh header, and its first child's height is the
		// visible pull height. That height is above zero while the task runs and zero once it
		// finishes.
		View header = ((ViewGroup) rows.getView(0, null, list)).getChildAt(0);
		assertTrue(header.getLayoutParams().height > 0 && fold.getTaskStatus() == AsyncTask.Status.RUNNING);
		assertEquals(2, list.getCount());// the emptied list is told to the view at once
		Screens.idleUntil(() -> fold.getTaskStatus() == AsyncTask.Status.FINISHED);
		assertEquals(0, header.getLayoutParams().height);
		// Refresh restarts at page 1, so the list holds the first five ids again rather than
		// seven.
		assertEquals("201 202 203 204 205", ids(rows));

		fold.findViewById(R.id.sq_btn_price).performClick();
		// One click on the price button switches its label to the high-to-low price order.
		assertEquals("价格高到低", ((RadioButton) fold.findViewById(R.id.sq_btn_price)).getText().toString());

		// Positions count the header, so position 2 is the second seller, 202. Likewise rows 3 and
		// 4 below are sellers 203 and 204.
		list.performItemClick(null, 2, list.getItemIdAtPosition(2));
		assertEquals("202", seller(shadowOf(fold).getNextStartedActivity(), BusinessFoldDialogActivity.class));
		rows.getView(3, null, list).findViewById(R.id.sc_goodss_more).performClick();
		assertEquals("203", seller(shadowOf(fold).getNextStartedActivity(), BusinessFoldDetailActivity.class));
		rows.getView(4, null, list).findViewById(R.id.sc_goodsImage).performClick();
		assertEquals("204", seller(shadowOf(fold).getNextStartedActivity(), BusinessFoldDetailActivity.class));

		String[] texts = { "首页", "市场", "商城", "更多" };
		Class<?>[] screens = { HomeActivity.class, MarketplaceActivity.class, ShoppeActivity.class, MoreActivity.class };
		for (int i = 0; i < texts.length; i++) {
			Screens.withText(fold, texts[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(fold).getNextStartedActivity().getComponent().getClassName());
		}
	}

	private static String ids(HeaderViewListAdapter rows) {
		StringBuilder ids = new StringBuilder();
		for (int i = 0; i < rows.getWrappedAdapter().getCount(); i++) {
			ids.append(i == 0 ? "" : " ").append(((TFoldSeller) rows.getWrappedAdapter().getItem(i)).getbId());
		}
		return ids.toString();
	}

	private static String seller(Intent intent, Class<?> screen) {
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return ((TFoldSeller) intent.getSerializableExtra("TFoldSeller")).getbId();
	}
}
