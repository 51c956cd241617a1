package com.d3.yiqi.service;

import com.zalmero.electricmall.base.Common;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.SASLAuthentication;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;

/**
 * The one connection to the chat server (Common.XMPP_HOST, XMPP_PORT, XMPP_DOMAIN). When the
 * server can't be reached it is handed out unconnected, and each later call tries again. Listeners
 * added to it stay on it: it is never replaced.
 */
public class XmppConnection {
	private static XMPPConnection connection;

	/**
	 * Synchronized, so exactly one connection is ever created. A failed connect is only printed:
	 * callers must check isConnected or isAuthenticated.
	 */
	public static synchronized XMPPConnection getConnection() {
		if (connection == null) {
			ConnectionConfiguration config = new ConnectionConfiguration(Common.XMPP_HOST, Common.XMPP_PORT, Common.XMPP_DOMAIN);
			config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
			// Puts PLAIN at preference index 0, so it is offered first.
			SASLAuthentication.supportSASLMechanism("PLAIN", 0);
			connection = new XMPPConnection(config);
		}
		// Each call tries again while the connection is down.
		if (!connection.isConnected()) {
			try {
				connection.connect();
			} catch (XMPPException e) {
				e.printStackTrace();
			}
		}
		return connection;
	}
}
