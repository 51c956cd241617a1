package com.baidu.mapapi.search;

/**
 * Stands in for the Baidu search SDK's MKBusLineResult: a bus line search result; this search is never made here.
 */
public class MKBusLineResult {
}
