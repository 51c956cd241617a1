package com.baidu.mapapi.map;

import android.app.Activity;

/**
 * Stands in for the Baidu map SDK's PoiOverlay: search results on the map; nothing is drawn.
 */
public class PoiOverlay extends Overlay {

	public PoiOverlay(Activity activity, MapView mapView) {
	}
}
