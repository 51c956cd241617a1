package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Stands in for the Baidu map SDK's OverlayItem: a point with a title.
 */
public class OverlayItem {
	private GeoPoint point;
	private String title;

	/**
	 * Snippet dropped, unlike the SDK.
	 */
	public OverlayItem(GeoPoint point, String title, String snippet) {
		this.point = point;
		this.title = title;
	}

	public void setMarker(Drawable marker) {
	}

	public GeoPoint getPoint() {
		return point;
	}

	public String getTitle() {
		return title;
	}
}
