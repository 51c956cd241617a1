/*
 * Holds the logged-in user's details for the life of the process. At start, the user name,
 * password and remember flag are restored from the "prefs" file, falling back to empty strings and
 * false when missing. The image loader is also set up with its default configuration, once, before
 * any screen uses it.
 */
package com.melmera.application;

import android.content.SharedPreferences;

import com.framework.FrameworkApplication;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 应用：登录用户的信息，启动时恢复登录页记住的用户名和密码
 */
public class MyApplication extends FrameworkApplication {

	//登录用户
	public String userName;
	public String password;
	public String grade;
	public String mobile;
	public String imghead;
	public String buy_num;
	//是否记住密码
	public boolean isPWD = false;
	//是否已登录
	public boolean isload = false;
	public static String NAME;
	//市场分类的模式
	public static String appMarkId = "6";

	@Override
	public void onCreate() {
		super.onCreate();
		SharedPreferences spn = getSharedPreferences("prefs", MODE_PRIVATE);
		userName = spn.getString("username", "");
		password = spn.getString("pwd", "");
		isPWD = spn.getBoolean("ispwd", false);
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}
}
