/*
 * Runs the chat screen against a live XMPP server. The test creates fresh accounts for a buyer and
 * a seller, logs the buyer in through XmppService, and keeps a separate Smack connection for the
 * seller. The tests cover sending with a stored history; incoming messages that are counted,
 * notified and shown; a file transfer saved to app storage; and a start with the server
 * unreachable. Static state in XmppConnection and DbHelper is reset by reflection around each
 * test, because those statics outlive a single test in the JVM.
 */
package com.melmera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.d3.yiqi.model.Msg;
import com.d3.yiqi.service.XmppConnection;
import com.d3.yiqi.service.XmppService;
import com.d3.yiqi.util.DbHelper;
import com.framework.FrameworkApplication;
import com.framework.R;
import com.melmera.Screens;
import com.zalmero.electricmall.base.Common;

import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.filetransfer.FileTransferManager;
import org.jivesoftware.smackx.filetransfer.FileTransferNegotiator;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

/** Chat with a seller over prosody: a second Smack client plays the seller. Fails when prosody is down. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ChatActivityTest {
	/**
	 * The nanoTime suffixes keep account names unique, so accounts left on the server by earlier
	 * runs cannot clash with these.
	 */
	private final String buyer = "buyer" + System.nanoTime(), sellerName = "seller" + System.nanoTime();
	private final String friend = sellerName + "@" + Common.XMPP_DOMAIN;
	private XMPPConnection seller;

	/** Each test's Application stands for a new process: no chat connection or database of an earlier one is left. */
	@Before
	@After
	public void newProcess() throws Exception {
		if (seller != null) seller.disconnect();
		Field connection = XmppConnection.class.getDeclaredField("connection");
		connection.setAccessible(true);
		// Each old connection or database is closed before its field is nulled, so no socket or
		// open database outlives the test.
		if (connection.get(null) != null) ((XMPPConnection) connection.get(null)).disconnect();
		connection.set(null, null);
		Field db = DbHelper.class.getDeclaredField("instance");
		db.setAccessible(true);
		if (db.get(null) != null) ((DbHelper) db.get(null)).close();
		db.set(null, null);
	}

	/** The seller logged in and the buyer logged in through the app, as LoginActivity does. */
	private void bothLoggedIn() throws Exception {
		// With lazy loading, this call creates the Application, so its setup has run before any
		// login.
		RuntimeEnvironment.getApplication();
		seller = account(sellerName);
		// The buyer account only has to exist; this connection is dropped so the login goes
		// through the app.
		account(buyer).disconnect();
		assertTrue(XmppService.login(buyer, "pw"));
	}

	private static XMPPConnection account(String name) throws Exception {
		ConnectionConfiguration config = new ConnectionConfiguration(Common.XMPP_HOST, Common.XMPP_PORT, Common.XMPP_DOMAIN);
		config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
		XMPPConnection c = new XMPPConnection(config);
		c.connect();
		// The account is registered on the not yet authenticated connection, then used to log in.
		c.getAccountManager().createAccount(name, "pw");
		c.login(name, "pw");
		return c;
	}

	/** The chat screen as BusinessFoldDialogActivity opens it. */
	private Activity open() throws Exception {
		return Screens.launch(new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("FRIENDID", friend));
	}

	private void send(Activity chat, String text) {
		((EditText) chat.findViewById(R.id.formclient_text)).setText(text);
		chat.findViewById(R.id.formclient_btsend).performClick();
	}

	private void sellerSays(String text) {
		// Addressed to the app connection's full address, including the resource, so the message
		// reaches that session.
		Message m = new Message(XmppConnection.getConnection().getUser(), Message.Type.chat);
		m.setBody(text);
		seller.sendPacket(m);
	}

	@Test
	public void sendsToTheSellerAndKeepsTheHistory() throws Exception {
		bothLoggedIn();
		PacketCollector inbox = seller.createPacketCollector(new MessageTypeFilter(Message.Type.chat));
		Activity chat = open();
		// An empty send comes first. The inbox check below takes the first message that arrives,
		// so if the empty text had been sent, the body assertion would fail.
		send(chat, "");
		send(chat, "有货吗");
		Message got = (Message) inbox.nextResult(5000);
		assertEquals("有货吗", got.getBody());
		// The sender carries a resource after the slash, which is the buyer's session in the app.
		assertTrue(got.getFrom().startsWith(buyer + "@" + Common.XMPP_DOMAIN + "/"));
		Screens.idleUntil(() -> Screens.text(chat).contains("formclient_row_msg: 有货吗"));
		assertEquals("", ((EditText) chat.findViewById(R.id.formclient_text)).getText().toString());
		sellerSays("有的");
		Screens.idleUntil(() -> Screens.text(chat).contains("formclient_row_msg: 有的"));
		// a later start of the app: nothing in memory, the history comes back from the database in order
		FrameworkApplication.AllFriendsMessageMapData.clear();
		String shown = Screens.text(open());
		// (?s) lets .* cross lines, so the pattern requires both rows and this order.
		assertTrue(shown, shown.matches("(?s).*formclient_row_msg: 有货吗.*formclient_row_msg: 有的.*"));
		List<Msg> history = FrameworkApplication.dbHelper.getMsgs(friend);
		assertEquals(2, history.size());
		// FROM_OUT marks the buyer's sent message and FROM_IN the seller's reply, stored in the
		// order they happened.
		assertEquals(Msg.FROM_OUT, history.get(0).from);
		assertEquals(Msg.FROM_IN, history.get(1).from);
	}

	@Test
	public void receivesCountsNotifiesAndShowsTheSellersMessages() throws Exception {
		bothLoggedIn();
		NotificationManager notices = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		sellerSays("欢迎光临");
		sellerSays("今天打折");
		// Polls until notification 0 shows the second message; both messages post under the same
		// id, so the later one replaces the first.
		Screens.idleUntil(() -> shadowOf(notices).getNotification(0) != null
				&& shadowOf(shadowOf(notices).getNotification(0)).getContentText().toString().endsWith("今天打折"));
		// The unread count is kept in shared preferences under the friend's address: two messages
		// give 2, and opening the chat resets it to 0.
		assertEquals(2, FrameworkApplication.sharedPreferences.getInt(friend, 0));
		Notification notice = shadowOf(notices).getNotification(0);
		assertEquals("系统公告", shadowOf(notice).getContentTitle());
		assertEquals(friend + ": 今天打折", shadowOf(notice).getContentText());
		Activity chat = open();
		assertTrue(Screens.text(chat).matches("(?s).*formclient_row_msg: 欢迎光临.*formclient_row_msg: 今天打折.*"));
		assertEquals(0, FrameworkApplication.sharedPreferences.getInt(friend, 0));
		// while the conversation is open the broadcast redraws it
		sellerSays("包邮");
		Screens.idleUntil(() -> Screens.text(chat).contains("formclient_row_msg: 包邮"));
		// Three stored messages: the two earlier ones and the new one.
		assertEquals(3, FrameworkApplication.dbHelper.getMsgs(friend).size());
	}

	@Test
	public void savesAndShowsAFileTheSellerSends() throws Exception {
		bothLoggedIn();
		Activity chat = open();
		File menu = new File(Files.createTempDirectory("seller").toFile(), "menu.txt");
		Files.write(menu.toPath(), "价目表".getBytes(StandardCharsets.UTF_8));
		// IBB_ONLY forces in-band transfer through the server. It is static, so it is reset in
		// finally for the tests that follow.
		FileTransferNegotiator.IBB_ONLY = true;
		try {
			new FileTransferManager(seller).createOutgoingFileTransfer(XmppConnection.getConnection().getUser()).sendFile(menu, "价目表");
			Screens.idleUntil(() -> Screens.text(chat).contains("formclient_row_msg: menu.txt"));
		} finally {
			FileTransferNegotiator.IBB_ONLY = false;
		}
		// The received file is written under the app's files directory with its sent name.
		File saved = new File(chat.getFilesDir(), "menu.txt");
		assertEquals("价目表", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
		// The file is stored in the history as the first message, marked as incoming.
		assertEquals(Msg.FROM_IN, FrameworkApplication.dbHelper.getMsgs(friend).get(0).from);
	}

	@Test
	public void startsWithoutTheChatServerAndRefusesToSend() throws Exception {
		int port = Common.XMPP_PORT;
		// Binding port 0 and closing the socket gives a port with nothing listening, so the chat
		// connection is refused.
		try (ServerSocket free = new ServerSocket(0)) {
			Common.XMPP_PORT = free.getLocalPort();
		}
		try {
			// Start-up completes even though the connect attempt fails.
			Robolectric.buildActivity(MainActivity.class).setup();
			Activity chat = open();
			assertFalse(XmppConnection.getConnection().isConnected());
			send(chat, "在吗");
			// Sending while disconnected shows a toast and adds no message row.
			assertEquals("未登录聊天服务器！", ShadowToast.getTextOfLatestToast());
			assertFalse(Screens.text(chat).contains("formclient_row_msg"));
		} finally {
			// The port is a shared static, restored even when an assertion fails.
			Common.XMPP_PORT = port;
		}
	}
}
