package cn.jpush.android.api;

/**
 * Stands in for the JPush SDK's JPushInterface: the action of the broadcast sent when a push
 * notification is opened, and the names of the extras its intent carries.
 */
public class JPushInterface {
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_TITLE";
	public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
}
