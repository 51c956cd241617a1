package com.umeng.socialize.controller;

/**
 * Stands in for the Umeng share SDK's UMServiceFactory: hands out a share service.
 */
public class UMServiceFactory {

	public static UMSocialService getUMSocialService(String descriptor, RequestType type) {
		return new UMSocialService();
	}
}
