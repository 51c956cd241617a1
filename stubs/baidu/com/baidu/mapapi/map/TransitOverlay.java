package com.baidu.mapapi.map;

/**
 * Stands in for the Baidu map SDK's TransitOverlay: a bus route on the map; nothing is drawn.
 */
public class TransitOverlay extends Overlay {
}
