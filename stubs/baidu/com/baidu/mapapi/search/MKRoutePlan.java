package com.baidu.mapapi.search;

/**
 * Stands in for the Baidu search SDK's route plan: one way of going, made of routes.
 */
public class MKRoutePlan {
	private MKRoute route;

	MKRoutePlan(MKRoute route) {
		this.route = route;
	}

	public MKRoute getRoute(int index) {
		// index ignored; one route only.
		return route;
	}
}
