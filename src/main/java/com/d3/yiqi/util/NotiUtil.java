/*
 * Posts a system notice as a status-bar notification with sound and vibration, whose tap launches
 * an intent that has no target set.
 */
package com.d3.yiqi.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

//系统通知工具类
public class NotiUtil {
	public static void setNotiType(Context context,int iconId,String note){  
		    NotificationManager mNotificationManager =  (NotificationManager)  
		            context.getSystemService(android.content.Context.NOTIFICATION_SERVICE);  
		    Intent intent = new Intent();  
		    // FLAG_ACTIVITY_NEW_TASK is needed because the context passed in may not be an
		    // activity.
		    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
		    //点击通知时触发的PendingIntent  
		    PendingIntent appIntent = PendingIntent.getActivity(context, 0,  
		            intent, 0);  
		    Notification myNoti = new Notification();  
		    myNoti.icon = iconId;  
		    myNoti.tickerText=note;  
		    myNoti.defaults = Notification.DEFAULT_SOUND;  
		    myNoti.defaults |= Notification.DEFAULT_VIBRATE;//属性是震动  
		    myNoti = Notification.Builder.recoverBuilder(context, myNoti).setShowWhen(true).setContentTitle("系统公告").setContentText(note).setContentIntent(appIntent).build();//参数依次是标题和内容  
		    // A fixed id of 0 means each new notice replaces the previous one instead of stacking.
		    mNotificationManager.notify(0, myNoti);  
		    }
}
