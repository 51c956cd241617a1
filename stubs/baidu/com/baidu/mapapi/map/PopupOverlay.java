package com.baidu.mapapi.map;

/**
 * Stands in for the Baidu map SDK's PopupOverlay: a popup bubble; it never shows, so hiding does nothing.
 */
public class PopupOverlay extends Overlay {

	public PopupOverlay(MapView mapView, PopupClickListener listener) {
	}

	public void hidePop() {
	}
}
