package com.baidu.mapapi.search;

/**
 * Stands in for the Baidu search SDK's MKAddrInfo: an address search result; this search is never made here.
 */
public class MKAddrInfo {
}
