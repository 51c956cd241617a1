/*
 * Shows one friend's conversation from the shared history kept by MessageListener. send does not
 * add to the list itself: MessageInterceptor records the outgoing packet during sendPacket, so the
 * refresh right after it already sees the message. Any XMPP_UP_MESSAGE_ACTION broadcast re-copies
 * the history and clears this friend's unread count, in memory and in prefs.
 */
package com.melmera.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.d3.yiqi.listener.MessageListener;
import com.d3.yiqi.model.Msg;
import com.d3.yiqi.model.OneFridenMessages;
import com.d3.yiqi.service.XmppConnection;
import com.framework.FrameworkApplication;
import com.framework.R;

import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Message;

/**
 * 与一位好友聊天 (extra "FRIENDID" = user@domain): the history, a text box and a send button.
 * Redrawn on each XMPP_UP_MESSAGE_ACTION broadcast; what it shows counts as read.
 */
public class ChatActivity extends Activity {
	private String friendId;
	private ListView listView;
	private EditText textEdt;
	/**
	 * A snapshot replaced on each refresh and used only on the UI thread, so listener threads can
	 * keep appending to the shared list.
	 */
	private List<Msg> msgList = new ArrayList<Msg>();
	private ChatAdapter adapter = new ChatAdapter();

	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			refresh();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_client);
		// This must be the bare address, because it is both the history key and the prefs key used
		// by MessageListener.
		friendId = getIntent().getStringExtra("FRIENDID");
		((TextView) findViewById(R.id.chat_name)).setText(friendId);
		textEdt = (EditText) findViewById(R.id.formclient_text);
		listView = (ListView) findViewById(R.id.formclient_listview);
		listView.setAdapter(adapter);
		findViewById(R.id.chat_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.formclient_btsend).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				send();
			}
		});
		// Registered for the activity's whole life, not only while it is visible, so messages that
		// arrive while it is behind another screen still count as read.
		registerReceiver(receiver, new IntentFilter(FrameworkApplication.XMPP_UP_MESSAGE_ACTION));
		refresh();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	//发送，拦截器记下这条消息
	private void send() {
		String text = textEdt.getText().toString();
		// Only empty text is skipped. Text made only of spaces is still sent.
		if (text.length() == 0) {
			return;
		}
		XMPPConnection connection = XmppConnection.getConnection();
		// getConnection may reconnect, but it never logs in, so sending is refused until
		// XmppService.login has succeeded.
		if (!connection.isAuthenticated()) {
			Toast.makeText(this, "未登录聊天服务器！", Toast.LENGTH_SHORT).show();
			return;
		}
		Message message = new Message(friendId, Message.Type.chat);
		message.setBody(text);
		connection.sendPacket(message);
		textEdt.setText("");
		refresh();
	}

	//显示聊天记录，新消息数清零
	private void refresh() {
		OneFridenMessages one = MessageListener.getFriendMessages(friendId);
		synchronized (one) {
			// Copied under the lock that record and received also hold, so the list is never read
			// while a listener thread appends to it.
			msgList = new ArrayList<Msg>(one.MessageList);
			one.NewMessageCount = 0;
		}
		// The key is removed rather than set to 0.
		FrameworkApplication.sharedPreferences.edit().remove(friendId).commit();
		adapter.notifyDataSetChanged();
		listView.setSelection(msgList.size() - 1);
	}

	private class ChatAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return msgList.size();
		}

		@Override
		public Object getItem(int position) {
			return msgList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getViewTypeCount() {
			// Incoming and outgoing rows use different layouts, so a recycled view is only reused
			// for a row of its own kind.
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			// Any value other than FROM_IN is drawn as an outgoing row.
			return Msg.FROM_IN.equals(msgList.get(position).from) ? 0 : 1;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Msg msg = msgList.get(position);
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(getItemViewType(position) == 0
						? R.layout.formclient_chat_in : R.layout.formclient_chat_out, parent, false);
			}
			((TextView) convertView.findViewById(R.id.formclient_row_date)).setText(msg.date);
			((TextView) convertView.findViewById(R.id.formclient_row_msg)).setText(msg.msg);
			return convertView;
		}
	}
}
