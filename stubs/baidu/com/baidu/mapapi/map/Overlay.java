package com.baidu.mapapi.map;

/**
 * Stands in for the Baidu map SDK's Overlay: what MapView.getOverlays() holds. Nothing is drawn.
 */
public abstract class Overlay {
}
