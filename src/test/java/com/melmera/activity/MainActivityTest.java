/*
 * Boots MainActivity under Robolectric and checks what the application object set up on start,
 * including a live chat connection. It then clicks each tab radio button in turn and reads back
 * which activity class the tab host's current tab would launch. The helper tab goes through two
 * shadows, the tab host's and its current tab spec's, to reach the class name in the content
 * intent's component.
 */
package com.melmera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.d3.yiqi.service.XmppConnection;
import com.melmera.application.MyApplication;
import com.melmera.palmgame.R;
import com.zalmero.electricmall.businessfold.view.BusinessFoldAvtivity;
import com.zalmero.electricmall.launcher.HomeActivity;
import com.zalmero.electricmall.marketplace.MarketplaceActivity;
import com.zalmero.electricmall.more.view.MoreActivity;
import com.zalmero.electricmall.shoppe.view.ShoppeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/** The application starts (map manager, location client, chat) on home; each radio button shows its tab. */
	@Test
	public void startsAndSwitchesTabs() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		MyApplication app = (MyApplication) main.getApplication();
		assertNotNull(app.mBMapManager);
		assertFalse(app.m_bKeyRight);
		assertNotNull(app.mLocationClient);
		// Needs a reachable chat server; without one this assertion fails before any tab is
		// checked.
		assertTrue("chat server (prosody) not reachable", XmppConnection.getConnection().isConnected());
		assertEquals(HomeActivity.class.getName(), tab(main));
		// The two arrays are parallel: radios[i] must select screens[i], so reordering one without
		// the other breaks the loop. The last click returns to home.
		int[] radios = { R.id.shangquan, R.id.zixun, R.id.shangcheng, R.id.more, R.id.zhuye };
		Class<?>[] screens = { BusinessFoldAvtivity.class, MarketplaceActivity.class, ShoppeActivity.class,
				MoreActivity.class, HomeActivity.class };
		for (int i = 0; i < radios.length; i++) {
			main.findViewById(radios[i]).performClick();
			assertEquals(screens[i].getName(), tab(main));
		}
	}

	private static String tab(MainActivity main) {
		return shadowOf(shadowOf(main.getTabHost()).getCurrentTabSpec()).getContentAsIntent().getComponent().getClassName();
	}
}
