/*
 * Any other broadcast action that reaches this receiver is ignored. Only the notification-opened
 * action starts a screen, and it carries every extra of the broadcast across.
 */
package com.zalmero.electricmall.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

/**
 * 用户点开推送通知时，打开 TestActivity 显示通知的标题和内容
 */
public class PushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			Intent i = new Intent(context, TestActivity.class);
			i.putExtras(intent.getExtras());
			// A receiver's context is not an Activity, so starting an activity from it needs
			// FLAG_ACTIVITY_NEW_TASK.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i);
		}
	}
}
