package com.baidu.location;

/**
 * Stands in for the Baidu location SDK's BDNotifyListener: told when near a set place; no client here
 * watches places, so it is never told.
 */
public abstract class BDNotifyListener {

	public void onNotify(BDLocation location, float distance) {
	}
}
