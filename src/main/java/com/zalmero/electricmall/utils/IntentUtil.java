/*
 * Starts the activity of the given class from the given activity, with no extras.
 */
package com.zalmero.electricmall.utils;

import android.app.Activity;
import android.content.Intent;

public class IntentUtil {

	/** 打开一个页面 */
	public static void start_activity(Activity activity, Class<?> cls) {
		activity.startActivity(new Intent(activity, cls));
	}
}
