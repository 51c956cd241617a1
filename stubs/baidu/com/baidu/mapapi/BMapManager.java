package com.baidu.mapapi;

import android.content.Context;

/**
 * Stands in for the Baidu map SDK's BMapManager. The key check stands in for the licence server
 * and always refuses the key (permission state 300); init still succeeds, so the map keeps working.
 */
public class BMapManager {

	public BMapManager(Context context) {
	}

	/**
	 * 校验密钥：没有授权服务器，任何密钥都被拒绝（300）
	 */
	public boolean init(String strKey, MKGeneralListener listener) {
		listener.onGetPermissionState(300);
		return true;
	}
}
