package com.d3.yiqi.listener;

import com.d3.yiqi.model.Msg;

import org.jivesoftware.smack.PacketInterceptor;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.util.StringUtils;

/**
 * 发出的聊天消息: recorded like a received one, on the sending thread, before it goes out.
 */
public class MessageInterceptor implements PacketInterceptor {

	@Override
	public void interceptPacket(Packet packet) {
		Message message = (Message) packet;
		// Only chat messages with a body are recorded. Every other outgoing packet passes
		// unrecorded.
		if (message.getType() == Message.Type.chat && message.getBody() != null) {
			// The bare address drops the resource, so "a@host/phone" is filed under "a@host". Sent
			// messages never raise the new-message count.
			MessageListener.record(new Msg(StringUtils.parseBareAddress(message.getTo()), message.getBody(), Msg.FROM_OUT));
		}
	}
}
