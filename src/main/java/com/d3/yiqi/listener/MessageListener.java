/*
 * Received chat messages go through processPacket, then received, then record, then
 * getFriendMessages. Each friend's history lives in one shared OneFridenMessages in
 * FrameworkApplication.AllFriendsMessageMapData, which is filled from the database the first time
 * it is needed. Outgoing messages go through record too. The message list and the new-message
 * count are only touched while holding that OneFridenMessages object's lock, which ChatActivity
 * also takes when it copies the list and clears the count.
 */
package com.d3.yiqi.listener;

import android.content.Context;
import android.content.Intent;

import com.d3.yiqi.model.Msg;
import com.d3.yiqi.model.OneFridenMessages;
import com.d3.yiqi.util.NotiUtil;
import com.framework.FrameworkApplication;
import com.melmera.palmgame.R;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.util.StringUtils;

/**
 * 收到的聊天消息: recorded in the friend's history and the database, the friend's new-message
 * count up (kept in the "newMsgCount" prefs under the friend's id), XMPP_UP_MESSAGE_ACTION
 * broadcast, and a system notice. Runs on the connection's listener thread.
 */
public class MessageListener implements PacketListener {

	@Override
	public void processPacket(Packet packet) {
		Message message = (Message) packet;
		// Other message types, and packets without a body, are dropped.
		if (message.getType() == Message.Type.chat && message.getBody() != null) {
			// The resource is stripped, so "a@d/phone" and "a@d/pc" both land in the history kept
			// under "a@d".
			received(StringUtils.parseBareAddress(message.getFrom()), message.getBody());
		}
	}

	//收到好友的一条消息
	public static void received(String friend, String text) {
		OneFridenMessages one = record(new Msg(friend, text, Msg.FROM_IN));
		int count;
		// The increment takes the same lock ChatActivity.refresh uses to zero the count, so a
		// reset and an increment can't interleave.
		synchronized (one) {
			count = ++one.NewMessageCount;
		}
		// The key is the bare address, and the stored value is the count including this message.
		// ChatActivity.refresh removes this key.
		FrameworkApplication.sharedPreferences.edit().putInt(friend, count).commit();
		Context context = FrameworkApplication.xmppApplication;
		context.sendBroadcast(new Intent(FrameworkApplication.XMPP_UP_MESSAGE_ACTION));
		NotiUtil.setNotiType(context, R.drawable.notify_newmessage, friend + ": " + text);
	}

	//记入好友聊天记录和本地数据库
	public static OneFridenMessages record(Msg msg) {
		// The history must be loaded before saveMsg runs below. Otherwise a first load would read
		// this message back from the database and then add it a second time.
		OneFridenMessages one = getFriendMessages(msg.userid);
		synchronized (one) {
			one.MessageList.add(msg);
		}
		FrameworkApplication.dbHelper.saveMsg(msg);
		return one;
	}

	//好友聊天记录，第一次用到时从本地数据库读出
	public static synchronized OneFridenMessages getFriendMessages(String friend) {
		OneFridenMessages one = FrameworkApplication.AllFriendsMessageMapData.get(friend);
		if (one == null) {
			one = new OneFridenMessages();
			one.MessageList.addAll(FrameworkApplication.dbHelper.getMsgs(friend));
			FrameworkApplication.AllFriendsMessageMapData.put(friend, one);
		}
		return one;
	}
}
