package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

/**
 * Stands in for the Baidu map SDK's MyLocationOverlay: the user's place on the map; nothing is drawn.
 */
public class MyLocationOverlay extends Overlay {

	public MyLocationOverlay(MapView mapView) {
	}

	public void setMarker(Drawable marker) {
	}

	public void setData(LocationData data) {
	}

	public void enableCompass() {
	}
}
