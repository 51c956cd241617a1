package com.baidu.mapapi.search;

/**
 * Stands in for the Baidu search SDK's MKSearchListener: told the result of each search.
 */
public interface MKSearchListener {

	void onGetPoiResult(MKPoiResult res, int errorCode, int totalPoiNum);

	void onGetDrivingRouteResult(MKDrivingRouteResult res, int error);

	void onGetTransitRouteResult(MKTransitRouteResult res, int error);

	void onGetWalkingRouteResult(MKWalkingRouteResult res, int error);

	void onGetAddrResult(MKAddrInfo res, int error);

	void onGetBusDetailResult(MKBusLineResult res, int error);

	void onGetSuggestionResult(MKSuggestionResult res, int error);

	void onGetPoiDetailSearchResult(int type, int error);
}
