package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Stands in for the Baidu map SDK's MapController: keeps the map's centre and zoom level.
 */
public class MapController {
	private final MapView mapView;
	GeoPoint center;
	float zoom = 12;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public void enableClick(boolean enable) {
	}

	public void setZoom(float zoom) {
		this.zoom = zoom;
		mapView.refresh();
	}

	public void setCenter(GeoPoint point) {
		center = point;
		mapView.refresh();
	}

	/**
	 * Jumps at once; the SDK animates.
	 */
	public void animateTo(GeoPoint point) {
		setCenter(point);
	}

	/**
	 * 选最大的缩放级别（3 到 19），使跨度能放进地图较短的一边
	 */
	public void zoomToSpan(int latSpanE6, int lonSpanE6) {
		double metres = Math.max(latSpanE6, lonSpanE6) * 0.111;
		int size = Math.max(1, Math.min(mapView.getWidth(), mapView.getHeight()));
		setZoom((float) Math.max(3, Math.min(19, 18 - Math.log(metres / size) / Math.log(2))));
	}
}
