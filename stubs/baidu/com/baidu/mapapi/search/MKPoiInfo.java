package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Stands in for the Baidu search SDK's MKPoiInfo: one place found.
 */
public class MKPoiInfo {
	public String name;
	public String address;
	public GeoPoint pt;
	public String phoneNum;
	public int ePoiType;
}
