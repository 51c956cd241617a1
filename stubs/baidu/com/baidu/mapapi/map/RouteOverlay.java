package com.baidu.mapapi.map;

import android.app.Activity;

import com.baidu.mapapi.search.MKRoute;

/**
 * Stands in for the Baidu map SDK's RouteOverlay: a route on the map and its span; nothing is drawn.
 */
public class RouteOverlay extends Overlay {
	private MKRoute route;

	public RouteOverlay(Activity activity, MapView mapView) {
	}

	public void setData(MKRoute route) {
		this.route = route;
	}

	public int getLatSpanE6() {
		return Math.abs(route.getEnd().getLatitudeE6() - route.getStart().getLatitudeE6());
	}

	public int getLonSpanE6() {
		return Math.abs(route.getEnd().getLongitudeE6() - route.getStart().getLongitudeE6());
	}
}
