package com.baidu.location;

/**
 * Stands in for the Baidu location SDK's BDLocationListener: told each position fix.
 */
public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);

	void onReceivePoi(BDLocation location);
}
