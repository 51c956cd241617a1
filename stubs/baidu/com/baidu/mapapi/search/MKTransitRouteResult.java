package com.baidu.mapapi.search;

/**
 * Stands in for the Baidu search SDK's MKTransitRouteResult: a bus route search result; this search is never made here.
 */
public class MKTransitRouteResult {
}
