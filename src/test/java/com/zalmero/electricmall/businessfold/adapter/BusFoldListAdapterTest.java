package com.zalmero.electricmall.businessfold.adapter;

import static org.junit.Assert.assertEquals;

import com.melmera.application.MyApplication;
import com.zalmero.electricmall.entity.TFoldSeller;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BusFoldListAdapterTest {
	/** A row works out the seller's distance (km, whole metres) only once the user's position is known. */
	@Test
	public void distanceFromTheUser() {
		MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
		TFoldSeller seller = new TFoldSeller();
		seller.setbLon("118.0");
		seller.setbLat("34.0");
		ArrayList<TFoldSeller> list = new ArrayList<TFoldSeller>();
		list.add(seller);
		BusFoldListAdapter adapter = new BusFoldListAdapter(app, list, app);
		adapter.getView(0, null, null);
		// While the user's latitude and longitude are unset, getView leaves the distance at 0.
		assertEquals(0.0, seller.getDistance(), 0);
		// Same longitude, one degree south. The distance is all latitude: 111319.49 m, shown as
		// 111.319 km in whole metres.
		app.latitude = "33.0";
		app.longitude = "118.0";
		adapter.getView(0, null, null);
		// one degree of latitude on a sphere of 6378137 m: 111319.49 m
		assertEquals(111.319, seller.getDistance(), 1e-9);
		// a seller without coordinates keeps its row and no distance
		TFoldSeller unplaced = new TFoldSeller();
		unplaced.setbLon("");
		list.add(unplaced);
		// getView(1) sees the added seller, so the adapter reads the same list it was given rather
		// than a copy.
		adapter.getView(1, null, null);
		assertEquals(0.0, unplaced.getDistance(), 0);
	}
}
