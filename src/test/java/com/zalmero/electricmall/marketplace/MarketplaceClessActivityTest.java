/*
 * Drives two market goods screens under Robolectric against the server that Screens.startServer
 * starts before each test. The goods test launches the category screen with an id and a title,
 * then checks the first page, loads more, re-sorts, narrows the goods by type and by area through
 * the panel lists, and checks the intent a row starts. The types test opens the second category
 * screen and checks that its type panel shows and hides. The two helpers read the goods titles and
 * click a panel row by its shown name.
 */
package com.zalmero.electricmall.marketplace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melmera.Screens;
import com.melmera.palmgame.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Market goods of a category with the type and area panels, sort and paging; the category types. */
@RunWith(RobolectricTestRunner.class)
public class MarketplaceClessActivityTest {
	@Before
	public void server() throws Exception {
		Screens.startServer();
	}

	/** The titles the list shows between its header and footer rows. */
	private static String titles(ListView lv) {
		StringBuilder s = new StringBuilder();
		// Position 0 is the header and the last position is the "查看更多" footer, so with five goods
		// the count is 7 and i runs over 1 to 5.
		for (int i = 1; i < lv.getCount() - 1; i++) {
			s.append(((TextView) lv.getAdapter().getView(i, null, lv).findViewById(R.id.goodsTitle)).getText()).append(',');
		}
		return s.toString();
	}

	/** Clicks the row of a panel list that shows this name. */
	private static void choose(ListView lv, String name) throws Exception {
		// Panel rows may not be there yet; waiting for any row keeps a panel that is still filling
		// from ending in the AssertionError below.
		Screens.idleUntil(() -> lv.getCount() > 0);
		for (int i = 0; i < lv.getCount(); i++) {
			View row = lv.getAdapter().getView(i, null, lv);
			if (name.equals(((TextView) row.findViewById(R.id.nameTV)).getText().toString())) {
				lv.performItemClick(row, i, i);
				return;
			}
		}
		// A name shown on no row fails the test with that name as its message.
		throw new AssertionError(name);
	}

	@Test
	public void goodsByTypeAreaSortAndPage() throws Exception {
		Activity a = Screens.launch(new Intent(RuntimeEnvironment.getApplication(), MarketplaceClessActivity.class)
				.putExtra("MARKETPLACE_ID", "0").putExtra("MARKETPLACE_TITLE", "集市"));
		assertEquals("集市", ((TextView) a.findViewById(R.id.public_title_id)).getText().toString());
		ListView goods = (ListView) a.findViewById(R.id.busSellersLV);
		// Two more than the goods: the header and the footer rows.
		Screens.idleUntil(() -> goods.getCount() == 2 + 5);
		assertEquals("男士商务衬衫,休闲西裤,羊毛大衣,针织连衣裙,沙集咸鹅,", titles(goods));
		goods.getAdapter().getView(goods.getCount() - 1, null, goods).performClick(); // 查看更多
		Screens.idleUntil(() -> goods.getCount() == 2 + 7);
		// The new sort starts again from page 1, so the list falls back from 2 + 7 to 2 + 5.
		a.findViewById(R.id.bfPaiImg).performClick(); // 人气排行: most commented first, from page 1
		Screens.idleUntil(() -> goods.getCount() == 2 + 5);
		assertTrue(titles(goods).startsWith("男士商务衬衫,沙集咸鹅,"));

		a.findViewById(R.id.bfTypeImg).performClick();
		// Checked right after the click, before any idling, so the list must already be down to
		// its header and footer.
		assertEquals(2, goods.getCount()); // the emptied list is told to the view at once
		choose((ListView) a.findViewById(R.id.busTypeLV), "食品特产");
		assertEquals("食品特产", ((TextView) a.findViewById(R.id.public_title_id)).getText().toString());
		Screens.idleUntil(() -> goods.getCount() == 2 + 3);
		a.findViewById(R.id.bfAreaImg).performClick();
		choose((ListView) a.findViewById(R.id.areaLV), "城东区");
		// Type 食品特产 and area 城东区 together leave a single goods.
		Screens.idleUntil(() -> goods.getCount() == 2 + 1);
		assertEquals("有机青菜,", titles(goods));
		// clickRow builds the view of row 1, clicks it and returns the intent the screen started.
		Intent detail = MarketplaceActivityTest.clickRow(a, goods, 1);
		assertEquals(MarketplaceContentActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("307", detail.getStringExtra("sId"));
		assertEquals("shop207", detail.getStringExtra("sName"));
	}

	@Test
	public void categoryTypes() throws Exception {
		Activity a = Screens.launch(new Intent(RuntimeEnvironment.getApplication(), MarketplaceClessActivity2.class)
				.putExtra("MARKETPLACE_TITLE", "市场分类"));
		assertEquals("市场分类", ((TextView) a.findViewById(R.id.public_title_id)).getText().toString());
		a.findViewById(R.id.bfTypeImg).performClick();
		ListView types = (ListView) a.findViewById(R.id.xListView);
		// This list has no header or footer rows: six types in all, and row 0 is the first type.
		Screens.idleUntil(() -> types.getAdapter() != null && types.getCount() == 6);
		assertEquals(View.VISIBLE, types.getVisibility());
		assertEquals("服装鞋帽", ((TextView) types.getAdapter().getView(0, null, types).findViewById(R.id.nameTV)).getText().toString());
		a.findViewById(R.id.bfAreaImg).performClick();
		// Opening the area panel hides the type list.
		assertEquals(View.GONE, types.getVisibility());
	}
}
