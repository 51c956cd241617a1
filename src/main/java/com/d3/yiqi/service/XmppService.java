package com.d3.yiqi.service;

public class XmppService {
	//登录聊天服务器，成功返回 true
	public static boolean login(String user, String pwd) {
		try {
			XmppConnection.getConnection().login(user, pwd);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
