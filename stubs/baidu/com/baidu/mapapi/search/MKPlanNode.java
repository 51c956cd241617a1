package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Stands in for the Baidu search SDK's MKPlanNode: the start or end of a route search.
 */
public class MKPlanNode {
	public GeoPoint pt;
}
