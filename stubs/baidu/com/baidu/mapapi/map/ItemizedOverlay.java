package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

/**
 * Stands in for the Baidu map SDK's ItemizedOverlay: a list of marked points. A tap on an item
 * comes in through onTap(index), a tap elsewhere through onTap(point, mapView).
 */
public class ItemizedOverlay extends Overlay {
	private final ArrayList<OverlayItem> items = new ArrayList<OverlayItem>();

	/**
	 * The marker is ignored here; Baidu draws the items with this default marker.
	 */
	public ItemizedOverlay(Drawable defaultMarker, MapView mapView) {
	}

	public void addItem(OverlayItem item) {
		items.add(item);
	}

	public void removeAll() {
		items.clear();
	}

	public ArrayList<OverlayItem> getAllItem() {
		return items;
	}

	public OverlayItem getItem(int index) {
		return items.get(index);
	}

	public boolean onTap(int index) {
		return false;
	}

	public boolean onTap(GeoPoint pt, MapView mapView) {
		return false;
	}
}
