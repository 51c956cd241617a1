/*
 * Drives the map activity opened with a target point. The system property device.location sets or
 * withholds the device position, and it is cleared after each test so the next one starts without
 * a position. The first test follows locating, a nearby search that replaces the target marker, a
 * marker tap with its popup, and a route to that marker. The second runs with no position and
 * checks the ten-second locate timeout, the refusal to route, and locating again on demand.
 */
package com.framework.baidumap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.RouteOverlay;
import com.framework.FrameworkApplication;
import com.framework.R;
import com.melmera.Screens;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ListMapActivityTest {

	@After
	public void noPosition() {
		System.clearProperty("device.location");
	}

	private ListMapActivity open() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListMapActivity.class);
		intent.putExtra("lon", "116.404");
		intent.putExtra("lat", "39.915");
		intent.putExtra("name", "天安门");
		return (ListMapActivity) Screens.launch(intent);
	}

	/**
	 * Returns the first overlay of the given type in overlay order, or null when none is on the
	 * map; callers poll it until an asynchronous step adds the overlay.
	 */
	private static <T> T overlay(MapView map, Class<T> type) {
		for (Overlay o : map.getOverlays()) {
			if (type.isInstance(o)) return type.cast(o);
		}
		return null;
	}

	@Test
	public void locatesSearchesNearbyTapsAMarkerAndPlotsTheRoute() throws Exception {
		// Latitude, longitude and city, comma separated; the asserts below read latitude and city
		// back from the application.
		System.setProperty("device.location", "39.915,116.404,北京");
		ListMapActivity activity = open();
		final MapView map = (MapView) activity.findViewById(R.id.bmapView);
		final FrameworkApplication app = (FrameworkApplication) activity.getApplication();
		ItemizedOverlay markers = overlay(map, ItemizedOverlay.class);
		assertEquals("天安门", markers.getItem(0).getTitle());
		// Latitude in millionths of a degree: 39.915 times 1,000,000 is 39915000.
		assertEquals(39915000, markers.getItem(0).getPoint().getLatitudeE6());
		Screens.idleUntil(() -> overlay(map, MyLocationOverlay.class) != null);
		assertEquals("39.915", app.latitude);
		assertEquals("北京", app.city);

		markers.onTap(0); // a bubble the search below takes off the map
		activity.findViewById(R.id.shopView).performClick();
		// The search swaps in a new ItemizedOverlay, so the test waits until the first item is no
		// longer the target and then fetches the new overlay.
		Screens.idleUntil(() -> !"天安门".equals(overlay(map, ItemizedOverlay.class).getItem(0).getTitle()));
		markers = overlay(map, ItemizedOverlay.class);
		assertEquals(1, markers.getAllItem().size()); // 新城商场 lies beyond the 5000 m radius
		assertEquals("万家商场", markers.getItem(0).getTitle());

		markers.onTap(0);
		// A second tap on the same marker must not add another popup, so the map keeps a single
		// child view.
		markers.onTap(0); // tapped again while its bubble shows
		assertEquals(1, map.getChildCount());
		TextView pop = (TextView) map.findViewById(com.melmera.palmgame.R.id.textView);
		assertEquals("万家商场", pop.getText().toString());
		map.findViewById(R.id.button_navigation).performClick();
		Screens.idleUntil(() -> overlay(map, RouteOverlay.class) != null);
		RouteOverlay route = overlay(map, RouteOverlay.class);
		// Spans are in millionths of a degree, so 3000 and 2000 mean 0.003 and 0.002 degrees
		// across the route.
		assertEquals(3000, route.getLatSpanE6());
		assertEquals(2000, route.getLonSpanE6());

		// Running ten seconds on shows that a successful locate leaves no timeout to fire the
		// failure toast seen in the second test.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertFalse(ShadowToast.showedToast("定位失败"));
	}

	@Test
	public void withoutAPositionLocatingFailsAfterTenSecondsUntilLocatedAgainAndTheKeyIsRefused() throws Exception {
		ListMapActivity activity = open();
		FrameworkApplication app = (FrameworkApplication) activity.getApplication();
		// The key check fails in this run: a toast asks for a correct key, and m_bKeyRight stays
		// false.
		assertTrue(ShadowToast.showedToast("请在 DemoApplication.java文件输入正确的授权Key！"));
		assertFalse(app.m_bKeyRight);
		// Nine seconds and then one more pin the timeout at ten seconds: no failure toast before
		// it, one after it, and the location client stopped.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
		assertFalse(ShadowToast.showedToast("定位失败"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(ShadowToast.showedToast("定位失败"));
		assertFalse(app.mLocationClient.isStarted());

		final MapView map = (MapView) activity.findViewById(R.id.bmapView);
		overlay(map, ItemizedOverlay.class).onTap(0);
		// Routing needs the device position, so it is refused with a toast instead of being drawn.
		map.findViewById(R.id.button_navigation).performClick();
		assertTrue(ShadowToast.showedToast("定位失败，无法进行查询"));

		// Two values and no city. Setting the property before the press lets the renewed locate
		// succeed.
		System.setProperty("device.location", "39.915,116.404");
		activity.findViewById(R.id.loaclmeButton).performClick();
		assertTrue(ShadowToast.showedToast("定位中,请稍后"));
		Screens.idleUntil(() -> overlay(map, MyLocationOverlay.class) != null);
	}
}
