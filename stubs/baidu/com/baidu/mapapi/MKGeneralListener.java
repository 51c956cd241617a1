package com.baidu.mapapi;

/**
 * Stands in for the Baidu map SDK's MKGeneralListener: told of network faults and of the key check.
 */
public interface MKGeneralListener {

	void onGetNetworkState(int iError);

	void onGetPermissionState(int iError);
}
