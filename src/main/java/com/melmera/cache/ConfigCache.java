/*
 * Holds how long local config cache entries stay valid: one hour on mobile data, five minutes on
 * Wi-Fi.
 */
package com.melmera.cache;

public class ConfigCache {
	private static final String TAG = ConfigCache.class.getName();
	/** 配置信息在本地缓存中的有效时间，以毫秒为单位 */
	public static final int CONFIG_CACHE_MOBILE_TIMEOUT = 1000 * 60 * 60;
	public static final int CONFIG_CACHE_WIFI_TIMEOUT = 1000 * 60 * 5;

}
