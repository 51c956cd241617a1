/*
 * Feeds raw server text to JsonData's parsers and checks how they fail and how they handle empty
 * input. All six parsers checked give null for the answer "0", for empty text and for truncated
 * JSON. They give empty lists, not null, when a list is empty or an optional section is absent.
 * The cart parser also derives a per-unit average from price and quantity.
 */
package com.zalmero.electricmall.shoppe.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zalmero.electricmall.entity.ShopClassifySearch;
import com.zalmero.electricmall.entity.ShopMainList;
import com.zalmero.electricmall.entity.ShoppingCart;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonDataTest {

	@Test
	public void theServersEmptyAnswerAndBrokenTextGiveNull() {
		// The inputs are the bare answer "0", empty text, and an object cut off after its key.
		for (String t : new String[] { "0", "", "{\"MallSearchList\":" }) {
			assertNull(JsonData.shopMainJson(t));
			assertNull(JsonData.scsListJson(t));
			assertNull(JsonData.gdJson(t));
			assertNull(JsonData.adJson(t));
			assertNull(JsonData.comJson(t));
			assertNull(JsonData.cartJson(t));
		}
		// an item lacking a field scsListJson requires
		assertNull(JsonData.scsListJson("{\"MallSearchList\":[{\"id\":\"1\",\"title\":\"茶\"}]}"));
	}

	@Test
	public void emptyListsAndMissingOptionalPartsGiveEmptyResults() {
		ShopMainList main = JsonData.shopMainJson("{\"MallSearchList\":{\"TuijianList\":[],\"HotList\":[],\"ActivityList\":[]}}");
		assertTrue(main.getIntroList().isEmpty() && main.getHotList().isEmpty() && main.getActivityList().isEmpty());
		// Without TuijianList and ActivityList, their getters still return empty lists.
		main = JsonData.shopMainJson("{\"MallSearchList\":{\"HotList\":[]}}");
		assertTrue(main.getIntroList().isEmpty() && main.getActivityList().isEmpty());
		// An object with no MarketPinglunList at all gives an empty list.
		assertTrue(JsonData.comJson("{\"MarketPinglun\":{}}").isEmpty());
		assertTrue(JsonData.scsListJson("{\"MallSearchList\":[]}").isEmpty());
		assertTrue(JsonData.adJson("{\"MallActivity\":{\"MallActivityList\":[]}}").isEmpty());
		assertTrue(JsonData.comJson("{\"MarketPinglun\":{\"MarketPinglunList\":[]}}").isEmpty());
		assertTrue(JsonData.cartJson("{\"MallSearchList\":[]}").isEmpty());

		List<ShopClassifySearch> goods = JsonData.scsListJson("{\"MallSearchList\":[{\"id\":\"1\",\"title\":\"茶\","
				+ "\"sell_price\":\"9\",\"point\":\"0\",\"img_url\":\"a.png\"}]}");
		assertTrue(goods.get(0).getAttribute().isEmpty());
		// Content without any img_url still yields a one-entry image list.
		assertEquals(1, JsonData.gdJson("{\"content\":{\"id\":\"1\",\"title\":\"茶\",\"price\":\"9\",\"content\":\"\",\"is_tj\":\"0\"}}")
				.getImg_url().size());
		List<ShoppingCart> cart = JsonData.cartJson("{\"MallSearchList\":[{\"id\":\"1\",\"sell_price\":\"30\",\"quantity\":\"3\"},"
				+ "{\"id\":\"2\",\"sell_price\":\"5\",\"quantity\":\"0\"}]}");
		// sell_price 30 over quantity 3 gives 10. Quantity 0 gives 0 instead of failing.
		assertEquals(10f, cart.get(0).getAverage(), 0f);
		assertEquals(0f, cart.get(1).getAverage(), 0f);
		// A cart item without attributes gives null here, unlike the empty list from scsListJson.
		assertNull(cart.get(0).getAttribute());
	}
}
