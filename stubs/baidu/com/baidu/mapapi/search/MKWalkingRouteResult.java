package com.baidu.mapapi.search;

/**
 * Stands in for the Baidu search SDK's MKWalkingRouteResult: a walking route search result; this search is never made here.
 */
public class MKWalkingRouteResult {
}
