/*
 * Logs the shared connection in as the given user. If someone is already logged in, the connection
 * is dropped and reopened first. Any exception returns false.
 */
package com.d3.yiqi.service;

import org.jivesoftware.smack.XMPPConnection;

public class XmppService {
	//登录聊天服务器，成功返回 true；已有用户登录时先断开重连，换成这个用户
	public static boolean login(String user, String pwd) {
		try {
			XMPPConnection connection = XmppConnection.getConnection();
			if (connection.isAuthenticated()) {
				connection.disconnect();
				connection.connect();
			}
			connection.login(user, pwd);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
