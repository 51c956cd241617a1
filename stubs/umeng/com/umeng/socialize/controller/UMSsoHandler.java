package com.umeng.socialize.controller;

import android.content.Intent;

/**
 * Stands in for the Umeng share SDK's UMSsoHandler: single sign-on for a platform. The share
 * service here has none, so no handler is ever handed out.
 */
public interface UMSsoHandler {

	void authorizeCallBack(int requestCode, int resultCode, Intent data);
}
