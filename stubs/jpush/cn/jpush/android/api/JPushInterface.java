package cn.jpush.android.api;

/**
 * Stands in for the JPush SDK's JPushInterface: the names of the extras a push notification's
 * intent carries.
 */
public class JPushInterface {
	public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_TITLE";
	public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
}
