package com.baidu.mapapi.search;

/**
 * Stands in for the Baidu search SDK's MKDrivingRouteResult: one plan of one route, start to end.
 */
public class MKDrivingRouteResult {
	private MKPlanNode start;
	private MKRoutePlan plan;

	MKDrivingRouteResult(MKPlanNode start, MKPlanNode end) {
		this.start = start;
		this.plan = new MKRoutePlan(new MKRoute(start.pt, end.pt));
	}

	public MKPlanNode getStart() {
		return start;
	}

	/**
	 * index ignored; one plan only.
	 */
	public MKRoutePlan getPlan(int index) {
		return plan;
	}
}
