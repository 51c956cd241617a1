package com.baidu.mapapi.search;

import java.util.ArrayList;

/**
 * Stands in for the Baidu search SDK's MKPoiResult: the places a search found.
 */
public class MKPoiResult {
	private ArrayList<MKPoiInfo> pois = new ArrayList<MKPoiInfo>();

	public ArrayList<MKPoiInfo> getAllPoi() {
		return pois;
	}

	public int getNumPois() {
		return pois.size();
	}

	public MKPoiInfo getPoi(int index) {
		return pois.get(index);
	}
}
